// Stand-in for Firebase Authentication, written from the callers of YLFirebaseAuthentication.
package li.yapp.stub.signin

object AuthStandIn {
    @Volatile
    var signedIn = false

    /** A test sets this to make the next sign-outs fail. */
    @Volatile
    var signOutFails = false

    /**
     * Firebase's signOut returns void, reporting nothing.
     */
    fun signOut(): Boolean {
        if (signOutFails) return false
        signedIn = false
        return true
    }
}
