package li.yapp.sdk.view.fragment;

/** Entry point through which Hilt injects YLCouponDetailFragment. */
public interface YLCouponDetailFragment_GeneratedInjector {
  void injectYLCouponDetailFragment(YLCouponDetailFragment fragment);
}
