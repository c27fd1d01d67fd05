// Stand-in for the Salesforce Marketing Cloud SDK, written from the callers of YLMarketingCloud.
package li.yapp.stub.marketing

object MarketingCloudStandIn {
    @Volatile
    var contactKey: String? = null

    val attributes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
}
