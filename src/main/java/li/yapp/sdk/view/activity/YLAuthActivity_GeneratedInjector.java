/*
 * Implemented by the Hilt activity component; the call fills YLAuthActivity's injected fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLAuthActivity. */
public interface YLAuthActivity_GeneratedInjector {
  void injectYLAuthActivity(YLAuthActivity activity);
}
