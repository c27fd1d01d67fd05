/*
 * Fetches a book feed from a URL and decodes it into Feed, whose entry list holds each book's id,
 * title and link URL.
 */
package li.yapp.sdk.features.ebook.data.repository

import io.reactivex.Single
import li.yapp.sdk.model.api.YLService

class YLBookRepository(private val service: YLService) {
    fun getBooks(url: String): Single<Feed> = service.get(url, Feed::class.java)

    class Feed(val title: String? = null, val entry: List<Book>? = null)

    class Book(val id: String? = null, val title: String? = null, val url: String? = null)
}
