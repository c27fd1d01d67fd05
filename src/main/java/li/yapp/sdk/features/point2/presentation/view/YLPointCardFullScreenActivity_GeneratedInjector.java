package li.yapp.sdk.features.point2.presentation.view;

/** Entry point through which Hilt injects YLPointCardFullScreenActivity. */
public interface YLPointCardFullScreenActivity_GeneratedInjector {
  void injectYLPointCardFullScreenActivity(YLPointCardFullScreenActivity activity);
}
