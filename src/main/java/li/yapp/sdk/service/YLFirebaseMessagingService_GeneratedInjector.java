/*
 * Component contract that takes a YLFirebaseMessagingService and fills its injected fields.
 */
package li.yapp.sdk.service;

/** Entry point through which Hilt injects YLFirebaseMessagingService. */
public interface YLFirebaseMessagingService_GeneratedInjector {
  void injectYLFirebaseMessagingService(YLFirebaseMessagingService service);
}
