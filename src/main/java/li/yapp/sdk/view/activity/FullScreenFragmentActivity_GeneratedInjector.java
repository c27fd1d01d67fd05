/*
 * Implemented by the Hilt component; inject() in the Hilt base class casts the component to this
 * interface.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects FullScreenFragmentActivity. */
public interface FullScreenFragmentActivity_GeneratedInjector {
  void injectFullScreenFragmentActivity(FullScreenFragmentActivity activity);
}
