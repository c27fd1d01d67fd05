/*
 * Loads a tab's coupon list through the use case off the main thread and posts it to coupons on
 * the main thread; pending loads are disposed when the view model is cleared.
 */
package li.yapp.sdk.viewmodel.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.repository.fragment.YLCoupon
import li.yapp.sdk.usecase.fragment.YLCouponUseCase
import timber.log.Timber

class YLCouponViewModel(application: Application, private val useCase: YLCouponUseCase) :
    AndroidViewModel(application) {
    val coupons = MutableLiveData<List<YLCoupon>>()
    private val disposables = CompositeDisposable()

    fun load(url: String, force: Boolean = false) {
        // Without force a held list is reused; the reload event passes true to fetch the list
        // again.
        if (!force && coupons.value != null) return
        disposables.add(useCase.getCoupons(url).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ coupons.value = it }, { Timber.e(it, "[load] url=%s", url) }))
    }

    override fun onCleared() = disposables.clear()
}
