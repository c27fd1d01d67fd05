/*
 * Loads one coupon through YLService.get, parsed from JSON on the io scheduler.
 */
package li.yapp.sdk.repository.fragment

import io.reactivex.Single
import li.yapp.sdk.model.api.YLService

class YLCouponDetailRemoteDataSource(private val service: YLService) {
    companion object

    fun getCoupon(url: String): Single<YLCoupon> = service.get(url, YLCoupon::class.java)
}
