/*
 * Exposes buy, subscribe and restore as Singles over the billing service. The work runs on the
 * subscriber's thread when subscribed, since no scheduler is set.
 */
package li.yapp.sdk.support

import com.android.billingclient.api.SkuDetails
import io.reactivex.Completable
import io.reactivex.Single
import li.yapp.sdk.support.YLBillingClient.YLBillingClientResultType.*
import li.yapp.sdk.view.activity.YLFragmentActivity
import li.yapp.stub.billing.BillingStandIn

/** Purchases through the billing service; results in the order YLRouter's ordinal switch reads. */
class YLBillingClient(activity: YLFragmentActivity) {

    /**
     * New constants belong at the end so existing ordinals stay put.
     */
    enum class YLBillingClientResultType { PURCHASED, CANCELED, ALREADY_PURCHASED, NOT_PURCHASED }

    class YLPurchaseResult(val result: YLBillingClientResultType, val skuDetails: List<SkuDetails> = emptyList())

    fun subscribe(sku: String): Single<YLPurchaseResult> = purchase(sku)

    fun buy(sku: String): Single<YLPurchaseResult> = purchase(sku)

    /**
     * Only checks ownership: nothing is bought, and skuDetails stays empty.
     */
    fun restore(sku: String): Single<YLPurchaseResult> = Single.fromCallable {
        YLPurchaseResult(if (BillingStandIn.isOwned(sku)) ALREADY_PURCHASED else NOT_PURCHASED)
    }

    fun consume(sku: String) {
        BillingStandIn.consume(sku)
    }

    /**
     * Completes at once with no other work.
     */
    fun close(): Completable = Completable.complete()

    private fun purchase(sku: String): Single<YLPurchaseResult> = Single.fromCallable {
        // An owned sku is reported as ALREADY_PURCHASED without a purchase attempt. Otherwise a
        // non-null purchase result gives PURCHASED with one SkuDetails built from it, and null
        // gives NOT_PURCHASED.
        if (BillingStandIn.isOwned(sku)) {
            YLPurchaseResult(ALREADY_PURCHASED)
        } else {
            BillingStandIn.purchase(sku)?.let { YLPurchaseResult(PURCHASED, listOf(SkuDetails(it))) }
                    ?: YLPurchaseResult(NOT_PURCHASED)
        }
    }
}
