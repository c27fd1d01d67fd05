/*
 * Hands the reader's book requests straight to the repository and returns its Single unchanged.
 */
package li.yapp.sdk.features.ebook.domain.usecase

import android.app.DownloadManager
import li.yapp.sdk.features.ebook.data.repository.YLBookReaderRepository

class YLBookReaderUseCase(
    private val repository: YLBookReaderRepository,
    val downloadManager: DownloadManager
) {
    fun getBook(url: String) = repository.getBook(url)
}
