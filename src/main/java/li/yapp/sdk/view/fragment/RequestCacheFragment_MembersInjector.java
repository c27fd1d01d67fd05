/*
 * Writes the injected RequestCacheObservable directly into the fragment's public field; the
 * private constructor leaves only the static method in use.
 */
package li.yapp.sdk.view.fragment;

import li.yapp.sdk.rx.request.RequestCacheObservable;

/** Assigns the @Inject fields of RequestCacheFragment. */
public final class RequestCacheFragment_MembersInjector {
  private RequestCacheFragment_MembersInjector() {
  }

  public static void injectRequestCacheObservable(RequestCacheFragment instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }
}
