/*
 * Hilt_YLHomeVerticalFragment.inject casts the generated component to this interface and calls it.
 */
package li.yapp.sdk.fragment.home;

/** Entry point through which Hilt injects YLHomeVerticalFragment. */
public interface YLHomeVerticalFragment_GeneratedInjector {
  void injectYLHomeVerticalFragment(YLHomeVerticalFragment fragment);
}
