/*
 * Joins a fetched coupon with its used mark from the local store, and records when a coupon is
 * used.
 */
package li.yapp.sdk.repository.fragment

import io.reactivex.Single

class YLCouponDetailRepository(
    private val remoteDataSource: YLCouponDetailRemoteDataSource,
    private val localDataSource: YLCouponDetailLocalDataSource
) {
    companion object

    fun getCoupon(url: String): Single<YLCoupon> = remoteDataSource.getCoupon(url).map { coupon ->
        coupon.apply { used = id?.let { localDataSource.isUsed(it) } ?: false }
    }

    fun use(coupon: YLCoupon) {
        // A coupon without an id is marked used only in memory; nothing is stored for it.
        coupon.id?.let { localDataSource.setUsed(it) }
        coupon.used = true
    }
}
