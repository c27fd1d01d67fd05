/*
 * Implemented by the Hilt activity component; the call fills YLMainActivity's injected fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLMainActivity. */
public interface YLMainActivity_GeneratedInjector {
  void injectYLMainActivity(YLMainActivity activity);
}
