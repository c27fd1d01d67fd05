/*
 * loadBitmap checks the URL, then answers either from a 32-entry in-memory cache or by downloading
 * and decoding the image with OkHttp. Invalid input and cache hits call back at once on the
 * caller's thread, while downloads call back on the main thread. loadImage connects this to an
 * ImageView and records each view's latest URL in requestedUrls, so an answer for an older URL is
 * never shown.
 */
package li.yapp.sdk.view.binding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import java.io.IOException
import java.util.WeakHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * A single client shared by every load, created on the first call that gets past the cache.
 */
private val imageClient by lazy { OkHttpClient() }
/**
 * Counted in entries rather than bytes, because sizeOf is not overridden: it holds up to 32
 * bitmaps of any size.
 */
private val bitmapCache = LruCache<String, Bitmap>(32)
private val mainHandler = Handler(Looper.getMainLooper())
/** The URL each view asked for last, so a late answer for an older URL is dropped. */
private val requestedUrls = WeakHashMap<ImageView, String?>()

/** Fetches [url] on OkHttp's background threads and hands the bitmap (null on failure) to [onLoaded] on the main thread. */
fun loadBitmap(url: String?, onLoaded: (Bitmap?) -> Unit) {
    if (url.isNullOrEmpty()) {
        onLoaded(null)
        return
    }
    // Request.Builder.url throws IllegalArgumentException for a URL OkHttp cannot parse or one
    // that is not http or https, and that case is handled like a failed load.
    val request = try {
        Request.Builder().url(url).build()
    } catch (e: IllegalArgumentException) {
        null
    }
    if (request == null) {
        onLoaded(null)
        return
    }
    // The cache is checked after validation, so every cache key is a valid URL.
    bitmapCache.get(url)?.let {
        onLoaded(it)
        return
    }
    imageClient.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            mainHandler.post { onLoaded(null) }
        }

        override fun onResponse(call: Call, response: Response) {
            // A non-2xx status or an undecodable body gives null, and use closes the response on
            // every path.
            val bitmap = response.use { if (it.isSuccessful) it.body?.byteStream()?.let(BitmapFactory::decodeStream) else null }
            // Failures are not cached, so the next request for the same URL downloads again.
            if (bitmap != null) bitmapCache.put(url, bitmap)
            mainHandler.post { onLoaded(bitmap) }
        }
    })
}

/** Shows the image at [url] in [imageView]; an empty or failing URL clears it. */
fun loadImage(imageView: ImageView, url: String?) {
    // Recorded before loading, so a callback for an earlier URL finds a mismatch and is dropped; a
    // null or empty URL still matches and clears the view through setImageBitmap(null).
    requestedUrls[imageView] = url
    loadBitmap(url) { bitmap ->
        if (requestedUrls[imageView] == url) imageView.setImageBitmap(bitmap)
    }
}
