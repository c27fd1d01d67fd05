package li.yapp.sdk.features.point2.presentation.view;

/** Entry point through which Hilt injects YLPointCardFragment. */
public interface YLPointCardFragment_GeneratedInjector {
  void injectYLPointCardFragment(YLPointCardFragment fragment);
}
