/*
 * The activity's Hilt component is cast to this interface so it can inject
 * ForPreviewHiltFragmentActivity.
 */
package li.yapp.sdk.di.preview;

/** Entry point through which Hilt injects ForPreviewHiltFragmentActivity. */
public interface ForPreviewHiltFragmentActivity_GeneratedInjector {
  void injectForPreviewHiltFragmentActivity(ForPreviewHiltFragmentActivity activity);
}
