/*
 * Calls WorkerModule.provideWorkerFactory with the map of per-worker factory providers and returns
 * the combined factory, throwing a NullPointerException with a fixed message when it is null.
 */
package li.yapp.sdk.di;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WorkerModule_ProvideWorkerFactoryFactory {
  public static WorkerFactory provideWorkerFactory(WorkerModule instance,
      Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>> workerFactories) {
    return Preconditions.checkNotNull(instance.provideWorkerFactory(workerFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}
