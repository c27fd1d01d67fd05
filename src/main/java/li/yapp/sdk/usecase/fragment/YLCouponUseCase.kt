/*
 * Forwards coupon list loading for a URL unchanged to the repository and returns its result as is.
 */
package li.yapp.sdk.usecase.fragment

import android.app.Application
import li.yapp.sdk.repository.fragment.YLCouponRepository

class YLCouponUseCase(val application: Application, private val repository: YLCouponRepository) {
    companion object

    fun getCoupons(url: String) = repository.getCoupons(url)
}
