/*
 * Implemented by the Hilt activity component; the call fills YLPrSearchActivity's injected fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLPrSearchActivity. */
public interface YLPrSearchActivity_GeneratedInjector {
  void injectYLPrSearchActivity(YLPrSearchActivity activity);
}
