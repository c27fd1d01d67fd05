/*
 * Implemented by the Hilt activity component; the call fills YLWebActivity's injected fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLWebActivity. */
public interface YLWebActivity_GeneratedInjector {
  void injectYLWebActivity(YLWebActivity activity);
}
