/*
 * Forwards a contact key and user attributes to the marketing cloud.
 */
package li.yapp.sdk.support

import li.yapp.stub.marketing.MarketingCloudStandIn

object YLMarketingCloud {
    fun setContactKey(contactKey: String?) {
        MarketingCloudStandIn.contactKey = contactKey
    }

    fun setAttributes(attributes: Map<String, String?>?) {
        // A null map does nothing and null values are skipped, so existing keys are only added or
        // overwritten, never removed.
        attributes?.forEach { (key, value) -> if (value != null) MarketingCloudStandIn.attributes[key] = value }
    }
}
