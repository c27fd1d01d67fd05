/*
 * Runs the app under Robolectric from its launcher against an ApiStandIn server, which this JUnit
 * rule starts before and stops after each test. start and open follow the started intents into
 * built activities. idleUntil and settle pump the paused main looper while background requests run
 * on real threads. describe and screenshot report what the resulting activity shows.
 */
package li.yapp.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.stub.server.ApiStandIn;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app from its launcher against the API stand-in, as Android would; as a rule, the stand-in runs for each test. */
public final class AppDriver extends ExternalResource {
    public ApiStandIn server;

    @Override
    protected void before() throws IOException {
        // The data directory is resolved against the working directory, so the working directory
        // decides which files are served.
        server = new ApiStandIn(Paths.get("../stubs/data").toAbsolutePath().normalize(), 0);
        // The app's endpoint is set through a system property, with a trailing slash, before any
        // activity starts.
        System.setProperty("yappli.endpoint", server.url() + "/");
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper, its clock going on in steps, until the condition holds; background requests go on meanwhile. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // The wait is bounded by fifteen seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances the main looper's clock by 20 ms and runs the tasks that fall due; the
            // sleep below gives the real request threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the manifest's launcher with the optional extras and follows it to the activity it opens. */
    public Activity start(String code, String sku) {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest through the package manager.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (code != null) {
            launch.putExtra("code", code);
        }
        if (sku != null) {
            launch.putExtra("sku", sku);
        }
        // The launcher activity is built first; the activity it starts is then awaited and built
        // in turn.
        Activity splash = follow(launch);
        return next(splash);
    }

    /** Opens the link from the activity through the router, as a tapped link, and returns the activity shown then. */
    public Activity open(FragmentActivity activity, String link) {
        YLRedirectConfig.from(activity).fakeEntry(link).redirect();
        settle();
        // peek leaves the intent in the queue for next(); a link that is shown without starting an
        // activity returns the same activity.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        return started != null && started.getComponent() != null ? next(activity) : activity;
    }

    private static Activity next(Activity activity) {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it consumed.
        idleUntil("the next activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return follow(started[0]);
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible before settle
            // lets its requests answer.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the looper and the background requests run for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        // The condition turns true only after 1.5 s of wall-clock time, so settle always idles
        // about that long, in 20 ms looper steps.
        idleUntil("settling", () -> System.currentTimeMillis() > end);
    }

    /** The activity, its fragments and the texts and web pages they show. */
    public static String describe(FragmentActivity activity) {
        StringBuilder out = new StringBuilder("activity " + activity.getClass().getName() + "\n");
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            describe(fragment, "  ", out);
        }
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(Fragment fragment, String indent, StringBuilder out) {
        out.append(indent).append("fragment ").append(fragment.getClass().getName()).append('\n');
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            describe(child, indent + "  ", out);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden views and their subtrees are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is a ViewGroup, so it is tested first and reported by its last loaded URL
        // instead of its children; a TextView with empty text adds nothing.
        if (view instanceof WebView) {
            out.append("  web page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text \"").append(((TextView) view).getText()).append("\"\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window for a second and a half of frames, as a display would, and saves the last as PNG. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        // Bitmap.createBitmap rejects a zero size, so a window that has not been laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Ninety frames of 16 ms, about 1.44 s of looper time, let animations advance; each frame
        // is drawn over the same bitmap.
        for (int frame = 0; frame < 90; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(bitmap));
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
