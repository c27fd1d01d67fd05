/*
 * Implemented by the Hilt activity component; the call fills YLFragmentBaseActivity's injected
 * fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLFragmentBaseActivity. */
public interface YLFragmentBaseActivity_GeneratedInjector {
  void injectYLFragmentBaseActivity(YLFragmentBaseActivity activity);
}
