/*
 * Static setters that assign each injected dependency directly to the fragment's fields, so those
 * fields must be visible within this package; the private constructor prevents instances.
 */
package li.yapp.sdk.fragment.home;

import li.yapp.sdk.rx.request.RequestCacheObservable;

import okhttp3.OkHttpClient;

/** Assigns the @Inject fields of YLHomeHorizontalFragment. */
public final class YLHomeHorizontalFragment_MembersInjector {
  private YLHomeHorizontalFragment_MembersInjector() {
  }

  public static void injectClient(YLHomeHorizontalFragment instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectRequestCacheObservable(YLHomeHorizontalFragment instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }
}
