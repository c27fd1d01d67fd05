/*
 * Fetches the coupon list and sets each coupon's used flag from the local store. It changes and
 * returns the same list, and coupons without an id count as unused.
 */
package li.yapp.sdk.repository.fragment

import io.reactivex.Single

class YLCouponRepository(
    private val remoteDataSource: YLCouponRemoteDataSource,
    private val localDataSource: YLCouponLocalDataSource
) {
    companion object

    fun getCoupons(url: String): Single<List<YLCoupon>> = remoteDataSource.getCoupons(url).map { coupons ->
        coupons.onEach { coupon -> coupon.used = coupon.id?.let { localDataSource.isUsed(it) } ?: false }
    }
}
