/*
 * Application that receives injected shared objects, then watches activity lifecycles to keep a
 * reference to the current main activity. runOnMainActivity runs work against that activity on the
 * main thread, queuing it in pendingRunnables while none exists; onActivityCreated drains the
 * queue. The splash screen stores the loaded tab bar feed here for getConfig, and WorkManager
 * takes its configuration from getWorkManagerConfiguration.
 */
package li.yapp.sdk.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkerFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;
import li.yapp.sdk.R;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.support.YLOmni7;
import li.yapp.sdk.view.activity.YLMainActivity;
import okhttp3.OkHttpClient;

/**
 * The application: holds the loaded tab bar feed, tracks the live main activity and hands the
 * injected worker factory to WorkManager.
 */
@HiltAndroidApp
public class YLApplication extends Hilt_YLApplication implements Configuration.Provider {
    /**
     * Set by the Hilt base before this class's onCreate body runs.
     */
    @Inject
    public OkHttpClient client;

    @Inject
    public RequestCacheObservable requestCacheObservable;

    @Inject
    public WorkerFactory workerFactory;

    /**
     * Null until the splash screen's feed request succeeds.
     */
    private YLTabbarJSON tabbarJson;

    /**
     * The most recently created or resumed main activity, or null after it is destroyed.
     */
    private YLMainActivity mainActivity;

    // Runnables that arrived while no main activity existed; run when the next one is created.
    // Touched on the main thread only.
    private final List<MainActivityRunnable> pendingRunnables = new ArrayList<>();

    /** Work to run on the main activity. */
    public interface MainActivityRunnable {
        void run(YLMainActivity activity);
    }

    @Override
    public void onCreate() {
        // Runs injection first, so the fields above are set for the code below.
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof YLMainActivity) {
                    mainActivity = (YLMainActivity) activity;
                    // Copied and cleared before running, so each waiting runnable runs once and
                    // the loop walks a list nothing else changes.
                    List<MainActivityRunnable> pending = new ArrayList<>(pendingRunnables);
                    pendingRunnables.clear();
                    for (MainActivityRunnable runnable : pending) {
                        runnable.run(mainActivity);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof YLMainActivity) {
                    // Resuming an older main activity makes it current again.
                    mainActivity = (YLMainActivity) activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked instance clears the reference, so destroying an older main
                // activity after a newer one was created leaves the newer one in place.
                if (activity == mainActivity) {
                    mainActivity = null;
                }
            }
        });
        YLOmni7.Companion.setup(this);
    }

    public YLTabbarJSON getTabbarJson() {
        return tabbarJson;
    }

    public void setTabbarJson(YLTabbarJSON tabbarJson) {
        this.tabbarJson = tabbarJson;
    }

    public boolean isPreview() {
        // Read from a bool resource, so it is fixed per build.
        return getResources().getBoolean(R.bool.is_preview);
    }

    /** A value of the tab bar feed's config map, or null when absent. */
    public String getConfig(String key) {
        // Each level of the feed may be missing; any gap gives null.
        if (tabbarJson == null || tabbarJson.feed == null || tabbarJson.feed.config == null) {
            return null;
        }
        return tabbarJson.feed.config.get(key);
    }

    public static boolean isDebuggable(Context context) {
        // Tests the debuggable bit of the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Runs the runnable on the main thread with the live main activity; without one, it waits
     * until the next main activity is created.
     */
    public void runOnMainActivity(MainActivityRunnable runnable) {
        Runnable task = () -> {
            if (mainActivity == null) {
                pendingRunnables.add(runnable);
            } else {
                runnable.run(mainActivity);
            }
        };
        // On the main thread the task runs at once, before this call returns; elsewhere it is
        // posted. Either way, mainActivity and the queue are only touched on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Hands WorkManager the injected factory, so workers are created through it when
        // WorkManager initializes on demand.
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
