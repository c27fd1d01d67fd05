/*
 * Keeps one item per page: put and get both normalize the URL through key, so a later put for the
 * same page replaces the earlier item.
 */
package li.yapp.sdk.core.domain.entity

/**
 * Saved web form auto-complete items, keyed by page URL (without query and fragment).
 */
class WebFormAutoCompleteSetting(val items: MutableMap<String, Item> = mutableMapOf()) {
    fun put(url: String, item: Item) {
        items[key(url)] = item
    }

    fun get(url: String): Item? = items[key(url)]

    /**
     * Cuts at the first '#', then at the first '?', so "a/p?x=1#f" and "a/p#f" both become "a/p".
     */
    private fun key(url: String) = url.substringBefore('#').substringBefore('?')

    data class Item(val fields: List<Field>) {
        data class Field(val itemKey: String, val value: String)
    }

    data class EncryptionSettings(val overrideUrlKey: String, val credentialJsonKey: String)
}
