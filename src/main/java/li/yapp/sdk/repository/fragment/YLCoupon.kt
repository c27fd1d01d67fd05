/*
 * Coupon model from the API, plus its feed wrapper.
 */
package li.yapp.sdk.repository.fragment

/** A coupon as the API gives it; [used] comes from the local store. */
class YLCoupon(val id: String? = null, val title: String? = null, val content: String? = null, val url: String? = null) {
    /**
     * Transient, so JSON parsing leaves it false; the repositories set it from the local store.
     */
    @Transient
    var used = false

    class Feed(val title: String? = null, val entry: List<YLCoupon>? = null)
}
