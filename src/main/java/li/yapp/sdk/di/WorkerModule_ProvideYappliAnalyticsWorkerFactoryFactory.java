/*
 * Calls WorkerModule.provideYappliAnalyticsWorkerFactory with the Application and returns it,
 * throwing a NullPointerException with a fixed message when null.
 */
package li.yapp.sdk.di;

import android.app.Application;

import androidx.work.WorkerFactory;

import dagger.internal.Preconditions;

public final class WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory {
  public static WorkerFactory provideYappliAnalyticsWorkerFactory(WorkerModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideYappliAnalyticsWorkerFactory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
