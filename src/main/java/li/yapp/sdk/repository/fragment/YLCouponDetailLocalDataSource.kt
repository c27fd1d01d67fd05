/*
 * Passes used-coupon reads and writes straight to YLCouponManager, so marks written here are what
 * YLCouponLocalDataSource reads too.
 */
package li.yapp.sdk.repository.fragment

import android.app.Application
import li.yapp.sdk.model.YLCouponManager

class YLCouponDetailLocalDataSource(val application: Application, private val couponManager: YLCouponManager) {
    companion object

    fun isUsed(id: String) = couponManager.isUsed(id)

    fun setUsed(id: String) = couponManager.setUsed(id)
}
