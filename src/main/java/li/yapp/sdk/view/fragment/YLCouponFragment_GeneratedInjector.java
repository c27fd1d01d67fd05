/*
 * Hilt's generated component implements this to inject YLCouponFragment.
 */
package li.yapp.sdk.view.fragment;

/** Entry point through which Hilt injects YLCouponFragment. */
public interface YLCouponFragment_GeneratedInjector {
  void injectYLCouponFragment(YLCouponFragment fragment);
}
