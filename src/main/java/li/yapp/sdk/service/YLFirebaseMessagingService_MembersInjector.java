/*
 * Static helper that assigns the service's injected fields directly; it is never instantiated.
 */
package li.yapp.sdk.service;

import li.yapp.sdk.rx.request.RequestCacheObservable;

/** Assigns the @Inject fields of YLFirebaseMessagingService. */
public final class YLFirebaseMessagingService_MembersInjector {
  private YLFirebaseMessagingService_MembersInjector() {
  }

  /**
   * Overwrites any earlier value, with no check.
   */
  public static void injectRequestCacheObservable(YLFirebaseMessagingService instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }
}
