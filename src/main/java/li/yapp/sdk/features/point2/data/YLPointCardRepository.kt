package li.yapp.sdk.features.point2.data

import android.content.Context
import io.reactivex.Single
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.model.api.YLService
import li.yapp.sdk.util.YLAPIUtil
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Loads the point card at a URL (the tab link) from the API as [PointCardLayout] JSON. A relative
 * login URL of a not-logged-in answer is resolved against the card URL (or the API endpoint).
 */
class YLPointCardRepository(private val context: Context, private val service: YLService) {

    fun load(url: String): Single<PointCardLayout> =
        service.get(url, PointCardLayout::class.java).map { layout ->
            val auth = layout.auth ?: return@map layout
            val base = url.toHttpUrlOrNull() ?: YLAPIUtil.endpoint(context).url.toHttpUrlOrNull()
            val loginUrl = base?.resolve(auth.loginUrl)?.toString() ?: auth.loginUrl
            layout.copy(auth = auth.copy(loginUrl = loginUrl))
        }
}
