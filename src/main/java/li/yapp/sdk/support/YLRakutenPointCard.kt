/*
 * Reports whether point card sign-in is enabled and whether the user is logged in, and builds the
 * dialog shown for each login state. enabled is read anew on every access. The dialogs come from
 * YLMessageDialog with texts from resources. Only the logged-in dialog acts: its positive button
 * logs the user out.
 */
package li.yapp.sdk.support

import android.content.Context
import androidx.fragment.app.DialogFragment
import li.yapp.sdk.R
import li.yapp.sdk.view.dialog.YLMessageDialog
import li.yapp.stub.signin.PointCardSignInStandIn

class YLRakutenPointCard {
    companion object {
        val enabled: Boolean
            get() = PointCardSignInStandIn.enabled

        fun isLoggedIn(): Boolean = PointCardSignInStandIn.loggedIn

        /** Shown while logged in: asks whether to log out. */
        fun getConfirmLoginDialog(context: Context): DialogFragment =
                YLMessageDialog.newInstance(
                        context.getString(R.string.point_card_sign_in_title),
                        context.getString(R.string.point_card_sign_in_confirm_logout),
                        context.getString(R.string.point_card_sign_in_logout),
                        context.getString(android.R.string.cancel)
                ).apply { setPositiveClickListener { PointCardSignInStandIn.logout() } }

        /**
         * Has only an OK button and sets no click listener.
         */
        fun getNotLoginDialog(context: Context): DialogFragment =
                YLMessageDialog.newInstance(
                        context.getString(R.string.point_card_sign_in_title),
                        context.getString(R.string.point_card_sign_in_not_logged_in),
                        context.getString(android.R.string.ok))
    }
}
