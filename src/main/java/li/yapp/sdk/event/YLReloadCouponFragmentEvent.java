package li.yapp.sdk.event;

/** Asks the coupon list to reload. */
public class YLReloadCouponFragmentEvent {
}
