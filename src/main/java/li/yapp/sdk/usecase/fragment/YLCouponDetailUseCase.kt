/*
 * Passes coupon detail loading and coupon use straight through to the repository, with no logic of
 * its own, and returns whatever the repository returns.
 */
package li.yapp.sdk.usecase.fragment

import android.app.Application
import li.yapp.sdk.repository.fragment.YLCoupon
import li.yapp.sdk.repository.fragment.YLCouponDetailRepository

class YLCouponDetailUseCase(val application: Application, private val repository: YLCouponDetailRepository) {
    companion object

    fun getCoupon(url: String) = repository.getCoupon(url)

    fun use(coupon: YLCoupon) = repository.use(coupon)
}
