/*
 * Loads a tab's book list once and publishes it through LiveData, fetching on the io scheduler and
 * delivering on the main thread.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.ebook.data.repository.YLBookRepository
import li.yapp.sdk.features.ebook.domain.usecase.YLBookUseCase
import timber.log.Timber

class YLBookViewModel(private val useCase: YLBookUseCase) : ViewModel() {
    val books = MutableLiveData<List<YLBookRepository.Book>>()
    private val disposables = CompositeDisposable()

    fun load(url: String) {
        // An empty list still counts as loaded; only null, before success or after an error, lets
        // a new request start.
        if (books.value != null) return
        disposables.add(useCase.getBooks(url).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ books.value = it }, { Timber.e(it, "[load] url=%s", url) }))
    }

    override fun onCleared() = disposables.clear()
}
