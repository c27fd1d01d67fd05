/*
 * Implemented by ActivityC; the Hilt base casts the activity component to it.
 */
package li.yapp.sdk;

/** Entry point through which Hilt injects YLSplashActivity. */
public interface YLSplashActivity_GeneratedInjector {
  void injectYLSplashActivity(YLSplashActivity activity);
}
