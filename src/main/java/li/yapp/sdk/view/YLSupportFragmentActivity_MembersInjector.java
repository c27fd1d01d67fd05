/*
 * Sets the two injected fields of YLSupportFragmentActivity directly, which is why those fields
 * must stay public; the private constructor keeps this class static-only.
 */
package li.yapp.sdk.view;

import li.yapp.sdk.rx.request.RequestCacheObservable;

import okhttp3.OkHttpClient;

/** Assigns the @Inject fields of YLSupportFragmentActivity. */
public final class YLSupportFragmentActivity_MembersInjector {
  private YLSupportFragmentActivity_MembersInjector() {
  }

  public static void injectClient(YLSupportFragmentActivity instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectRequestCacheObservable(YLSupportFragmentActivity instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }
}
