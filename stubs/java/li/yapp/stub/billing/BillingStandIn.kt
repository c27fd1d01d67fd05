// Stand-in for the Google Play billing service, written from the callers of YLBillingClient.
// It answers "not purchased" unless a test sets a purchase with setPurchase.
package li.yapp.stub.billing

object BillingStandIn {
    private val offers = HashMap<String, String>()
    private val owned = HashSet<String>()

    /** A purchase flow for sku will complete with these SkuDetails (JSON). */
    @Synchronized
    fun setPurchase(sku: String, skuDetailsJson: String) {
        // Later purchases then always succeed; Play refuses unconsumed owned items.
        offers[sku] = skuDetailsJson
    }

    @Synchronized
    fun isOwned(sku: String) = sku in owned

    /** Runs a purchase flow: the SkuDetails JSON when it completes, null when nothing was bought. */
    @Synchronized
    fun purchase(sku: String): String? = offers[sku]?.also { owned += sku }

    @Synchronized
    fun consume(sku: String) = owned.remove(sku)
}
