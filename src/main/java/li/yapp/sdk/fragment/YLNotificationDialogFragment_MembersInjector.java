/*
 * Static setters that assign each injected dependency directly to the dialog's fields, so those
 * fields must be visible within this package; the private constructor prevents instances.
 */
package li.yapp.sdk.fragment;

import li.yapp.sdk.rx.request.RequestCacheObservable;

import okhttp3.OkHttpClient;

/** Assigns the @Inject fields of YLNotificationDialogFragment. */
public final class YLNotificationDialogFragment_MembersInjector {
  private YLNotificationDialogFragment_MembersInjector() {
  }

  public static void injectClient(YLNotificationDialogFragment instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectRequestCacheObservable(YLNotificationDialogFragment instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }
}
