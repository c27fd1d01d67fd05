/*
 * Fetches one book from a given URL through the shared service, which decodes the response into
 * Book; the returned Single emits that book or an error.
 */
package li.yapp.sdk.features.ebook.data.repository

import io.reactivex.Single
import li.yapp.sdk.model.api.YLService

class YLBookReaderRepository(private val service: YLService) {
    fun getBook(url: String): Single<Book> = service.get(url, Book::class.java)

    /** A book as the reader shows it: its title and the image URL of each page. */
    class Book(val title: String? = null, val pages: List<String>? = null)
}
