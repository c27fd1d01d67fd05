/*
 * One static setter per @Inject field of YLApplication. Each writes its value directly into the
 * public field, and since none reads another, their call order does not matter.
 */
package li.yapp.sdk.application;

import androidx.work.WorkerFactory;

import li.yapp.sdk.rx.request.RequestCacheObservable;

import okhttp3.OkHttpClient;

/** Assigns the @Inject fields of YLApplication. */
public final class YLApplication_MembersInjector {
  private YLApplication_MembersInjector() {
  }

  public static void injectClient(YLApplication instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectRequestCacheObservable(YLApplication instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }

  public static void injectWorkerFactory(YLApplication instance, WorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
