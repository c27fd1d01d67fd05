/*
 * Implemented by the Hilt activity component; the call fills YLPhotoFrameActivity's injected
 * fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLPhotoFrameActivity. */
public interface YLPhotoFrameActivity_GeneratedInjector {
  void injectYLPhotoFrameActivity(YLPhotoFrameActivity activity);
}
