/*
 * Adds or removes one id on the server and copies the outcome into a device-local id set, which
 * has() reads without a network call. save and delete send a POST or DELETE through
 * RequestCacheObservable. The stored set is rewritten only when a response arrives, so an error
 * leaves it untouched. The result reaches consumer or errorConsumer on the main thread.
 */
package li.yapp.sdk.database

import android.content.Context
import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.util.YLAPIUtil
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** One favorite: kept on the server ("favorites/<id>", off the main thread) and remembered on the device. */
class YLFavorite private constructor(private val context: Context, private val id: String) {
    var consumer: Consumer<Response>? = null
    var errorConsumer: Consumer<Throwable>? = null

    private val prefs get() = context.getSharedPreferences("YLFavorite", Context.MODE_PRIVATE)

    fun has(): Boolean = prefs.getStringSet(IDS, emptySet())!!.contains(id)

    fun save(requestCacheObservable: RequestCacheObservable) = send(requestCacheObservable, true)

    fun delete(requestCacheObservable: RequestCacheObservable) = send(requestCacheObservable, false)

    private fun send(requestCacheObservable: RequestCacheObservable, add: Boolean) {
        // trimEnd avoids a double slash after the base URL, and Uri.encode keeps the id one path
        // segment, so id "a/b" becomes "favorites/a%2Fb".
        val builder = Request.Builder().url(YLAPIUtil.endpoint(context).url.trimEnd('/') + "/favorites/" + Uri.encode(id))
        if (add) builder.post(ByteArray(0).toRequestBody()) else builder.delete()
        requestCacheObservable.create(context, builder)
                .map { response ->
                    val ids = HashSet(prefs.getStringSet(IDS, emptySet())!!)
                    if (add) ids.add(id) else ids.remove(id)
                    prefs.edit().putStringSet(IDS, ids).apply()
                    response
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ consumer?.accept(it) }, { errorConsumer?.accept(it) })
    }

    companion object {
        private const val IDS = "ids"

        /**
         * Keeps only the application context, so an instance can outlive the screen that created
         * it.
         */
        fun getInstance(context: Context, id: String) = YLFavorite(context.applicationContext, id)
    }
}
