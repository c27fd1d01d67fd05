/*
 * Loads one book for the reader and publishes it through LiveData. The request runs on the io
 * scheduler and delivers on the main thread, and its subscription is cleared when the view model
 * is cleared.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.ebook.data.repository.YLBookReaderRepository
import li.yapp.sdk.features.ebook.domain.usecase.YLBookReaderUseCase
import timber.log.Timber

class YLBookReaderViewModel(application: Application, private val useCase: YLBookReaderUseCase) :
    AndroidViewModel(application) {
    val book = MutableLiveData<YLBookReaderRepository.Book>()
    private val disposables = CompositeDisposable()

    fun load(url: String) {
        // Once a book is held, later calls are ignored, for example after rotation; a failed load
        // leaves the value null, so the next call tries again.
        if (book.value != null) return
        disposables.add(useCase.getBook(url).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ book.value = it }, { Timber.e(it, "[load] url=%s", url) }))
    }

    override fun onCleared() = disposables.clear()
}
