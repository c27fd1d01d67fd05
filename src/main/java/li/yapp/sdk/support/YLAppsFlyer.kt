/*
 * Forwards content views and purchases to the attribution tracker as named events with string
 * parameters.
 */
package li.yapp.sdk.support

import android.content.Context
import li.yapp.stub.attribution.AttributionStandIn

object YLAppsFlyer {
    fun sendWebViewEvent(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        AttributionStandIn.trackEvent("af_content_view", mapOf("af_content" to url))
    }

    @JvmStatic
    fun sendPurchaseEvent(context: Context, price: String?, sku: String?, currency: String?, description: String?) {
        AttributionStandIn.trackEvent("af_purchase", mapOf(
                "af_revenue" to price?.filter { it.isDigit() || it == '.' },
                "af_content_id" to sku,
                "af_currency" to currency,
                "af_description" to description))
    }
}
