// Stand-in for the Tangerine marketing SDK, written from the callers of YLTangerine.
package li.yapp.stub.marketing

object TangerineStandIn {
    @Volatile
    var memberId: String? = null
}
