package li.yapp.sdk.features.point2.presentation.view;

/** Entry point through which Hilt injects YLPointCardContentFragment. */
public interface YLPointCardContentFragment_GeneratedInjector {
  void injectYLPointCardContentFragment(YLPointCardContentFragment fragment);
}
