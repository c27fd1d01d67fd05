// Stand-in for the Rakuten point card sign-in SDK, written from the callers of YLRakutenPointCard.
package li.yapp.stub.signin

object PointCardSignInStandIn {
    @Volatile
    var enabled = true

    @Volatile
    var loggedIn = false

    fun logout() {
        loggedIn = false
    }
}
