/*
 * Copies a member id, possibly null, into a static property of an imported object, replacing any
 * earlier value.
 */
package li.yapp.sdk.support

import li.yapp.stub.marketing.TangerineStandIn

class YLTangerine {
    companion object {
        fun setMemberId(memberId: String?) {
            TangerineStandIn.memberId = memberId
        }
    }
}
