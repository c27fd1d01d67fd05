/*
 * Hilt_YLHomeHorizontalFragment.inject casts the generated component to this interface and calls
 * it.
 */
package li.yapp.sdk.fragment.home;

/** Entry point through which Hilt injects YLHomeHorizontalFragment. */
public interface YLHomeHorizontalFragment_GeneratedInjector {
  void injectYLHomeHorizontalFragment(YLHomeHorizontalFragment fragment);
}
