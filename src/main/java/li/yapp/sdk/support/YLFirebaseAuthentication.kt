/*
 * Signs the user out and reports success to the callback synchronously.
 */
package li.yapp.sdk.support

import li.yapp.stub.signin.AuthStandIn

class YLFirebaseAuthentication {
    companion object {
        fun signOut(callback: (Boolean) -> Unit) {
            callback(AuthStandIn.signOut())
        }
    }
}
