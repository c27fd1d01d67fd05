/*
 * Loads a feed and emits only its entry list, turning a missing list into an empty one.
 */
package li.yapp.sdk.features.ebook.domain.usecase

import li.yapp.sdk.features.ebook.data.repository.YLBookRepository

class YLBookUseCase(private val repository: YLBookRepository) {
    fun getBooks(url: String) = repository.getBooks(url).map { it.entry.orEmpty() }
}
