/*
 * Loads the coupon feed through YLService and returns its entries.
 */
package li.yapp.sdk.repository.fragment

import io.reactivex.Single
import li.yapp.sdk.model.api.YLService

class YLCouponRemoteDataSource(private val service: YLService) {
    companion object

    /**
     * A feed without entries gives an empty list, not null.
     */
    fun getCoupons(url: String): Single<List<YLCoupon>> =
        service.get(url, YLCoupon.Feed::class.java).map { it.entry.orEmpty() }
}
