package li.yapp.sdk.features.introduction.presentation.view;

/** Entry point through which Hilt injects YLWelcomeActivity. */
public interface YLWelcomeActivity_GeneratedInjector {
  void injectYLWelcomeActivity(YLWelcomeActivity activity);
}
