/*
 * Hilt module with two WorkerFactory providers. The first finds a per-worker factory by class name
 * in an injected map and passes the request to it. The second builds the analytics worker for
 * every request. Neither provider is scoped.
 */
package li.yapp.sdk.di;

import android.app.Application;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;
import li.yapp.sdk.analytics.YLYappliAnalytics;

/** Worker factories: one per worker class, joined into the factory WorkManager uses. */
@Module
@InstallIn(ApplicationComponent.class)
public class WorkerModule {
  /**
   * Hands each request to the factory mapped to the worker's class name. An unknown class gives
   * null, so WorkManager falls back to its default factory.
   */
  @Provides
  public WorkerFactory provideWorkerFactory(
      Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>> workerFactories) {
    return new WorkerFactory() {
      @Override
      public ListenableWorker createWorker(Context appContext, String workerClassName,
          WorkerParameters workerParameters) {
        // A linear search comparing each key's fully qualified class name with workerClassName.
        // The first match wins, and Provider.get() is called on every matching request.
        for (Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerFactory>> entry : workerFactories.entrySet()) {
          if (entry.getKey().getName().equals(workerClassName)) {
            return entry.getValue().get().createWorker(appContext, workerClassName, workerParameters);
          }
        }
        return null;
      }
    };
  }

  @Provides
  public WorkerFactory provideYappliAnalyticsWorkerFactory(Application application) {
    return new WorkerFactory() {
      @Override
      public ListenableWorker createWorker(Context appContext, String workerClassName,
          WorkerParameters workerParameters) {
        // Ignores appContext and workerClassName, so every request yields a
        // YLYappliAnalytics.Worker built with the injected Application.
        return new YLYappliAnalytics.Worker(application, workerParameters);
      }
    };
  }
}
