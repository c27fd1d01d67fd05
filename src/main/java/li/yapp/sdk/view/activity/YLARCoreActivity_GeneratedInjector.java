/*
 * Implemented by the Hilt activity component; the call fills YLARCoreActivity's injected fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLARCoreActivity. */
public interface YLARCoreActivity_GeneratedInjector {
  void injectYLARCoreActivity(YLARCoreActivity activity);
}
