/*
 * Stores the ids of used coupons as one string set in private preferences. An id that is not in
 * the set reads as unused.
 */
package li.yapp.sdk.model

import android.content.Context

/** Remembers on the device which coupons were used. */
class YLCouponManager(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("YLCouponManager", Context.MODE_PRIVATE)

    fun isUsed(id: String): Boolean = prefs.getStringSet(USED, emptySet())!!.contains(id)

    fun setUsed(id: String) {
        // Writes a copy, since the set that getStringSet returns must not be modified; a repeated
        // id is stored only once.
        prefs.edit().putStringSet(USED, HashSet(prefs.getStringSet(USED, emptySet())!!) + id).apply()
    }

    private companion object {
        const val USED = "used_ids"
    }
}
