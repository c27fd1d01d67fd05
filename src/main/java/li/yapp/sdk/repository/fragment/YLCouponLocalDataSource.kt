/*
 * Read-only view of the used-coupon store for the coupon list.
 */
package li.yapp.sdk.repository.fragment

import android.content.Context
import li.yapp.sdk.model.YLCouponManager

class YLCouponLocalDataSource(val context: Context, private val couponManager: YLCouponManager) {
    companion object

    fun isUsed(id: String) = couponManager.isUsed(id)
}
