/*
 * Implemented by the Hilt activity component; the call fills YLVideoActivity's injected fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLVideoActivity. */
public interface YLVideoActivity_GeneratedInjector {
  void injectYLVideoActivity(YLVideoActivity activity);
}
