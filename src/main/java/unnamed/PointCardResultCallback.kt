/*
 * Reacts to a result from another activity, first resetting the point card's full-screen and
 * bottom-sheet state through the fragment's view model in both modes. Mode 0 reads a JSON "link"
 * extra: with no link, the result code decides the login outcome; with one, it is parsed into a
 * YLLink and handed to the main activity. Mode 1 forwards OK results to the main activity. After
 * handing off, a host that is not YLMainActivity is finished.
 */
package unnamed

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.point2.presentation.view.ActivityResultRedirectRunnable
import li.yapp.sdk.features.point2.presentation.view.LinkRedirectRunnable
import li.yapp.sdk.features.point2.presentation.view.YLPointCardScreenObserver
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.activity.YLMainActivity

// Handles results returned to the point card screen: mode 0 for login, mode 1 for the full-screen view.
class PointCardResultCallback(
        val mode: Int,
        val target: YLPointCardScreenObserver)
    : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(mode){
            0 -> {
                val fragment=target.fragment

                fragment.viewModel.onClosedFullScreenAndBottomSheet()

                // Null when the result has no Intent or no "link" extra; an empty string takes the
                // same login path.
                val linkJson = result.data?.getStringExtra("link")
                val isMainActivity = fragment.activity is YLMainActivity
                if (linkJson.isNullOrEmpty()) {
                    // Any code but RESULT_OK, such as a cancel, counts as a failed sign-in.
                    val isSignIn = (result.resultCode == Activity.RESULT_OK)
                    fragment.viewModel.finishLogin(isSignIn, isMainActivity)
                    if (isSignIn) fragment.onLoginSuccess()
                } else {
                    val link = YLGsonUtil.gson().fromJson(linkJson, YLLink::class.java)
                    (fragment.activity?.application as? YLApplication)?.runOnMainActivity(LinkRedirectRunnable(link))
                    // If the application is not a YLApplication, no redirect is queued, but a
                    // non-main host is still finished.
                    if (!isMainActivity){
                        fragment.activity?.finish()
                    }
                }
            }

            1->{
                val fragment=target.fragment

                fragment.viewModel.onClosedFullScreenAndBottomSheet()

                // Non-OK results only reset the sheet state; nothing is forwarded and no activity
                // is finished.
                if (result.resultCode == Activity.RESULT_OK) {
                    (fragment.activity?.application as? YLApplication)?.runOnMainActivity(
                        ActivityResultRedirectRunnable(result))
                    if (fragment.activity !is YLMainActivity) {
                        fragment.activity?.finish()
                    }
                }
            }
            else -> { throw NullPointerException() }
        }
    }
}
