/*
 * Loads one coupon through the use case on the IO scheduler and publishes it on the main thread.
 * It publishes the coupon again after use() so that observers redraw.
 */
package li.yapp.sdk.viewmodel.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.repository.fragment.YLCoupon
import li.yapp.sdk.usecase.fragment.YLCouponDetailUseCase
import timber.log.Timber

class YLCouponDetailViewModel(application: Application, private val useCase: YLCouponDetailUseCase) :
    AndroidViewModel(application) {
    val coupon = MutableLiveData<YLCoupon>()
    private val disposables = CompositeDisposable()

    fun load(url: String) {
        // Once a coupon is held, later calls, such as those from a rebuilt view, do nothing.
        if (coupon.value != null) return
        disposables.add(useCase.getCoupon(url).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ coupon.value = it }, { Timber.e(it, "[load] url=%s", url) }))
    }

    /** Marks the shown coupon as used and shows it again. */
    fun use() {
        val current = coupon.value ?: return
        useCase.use(current)
        // Setting the value again, even to the same object, notifies observers so the button
        // reflects the used state.
        coupon.value = current
    }

    override fun onCleared() = disposables.clear()
}
