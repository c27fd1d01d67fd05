/*
 * Runs on the main activity after another activity returns: it parses the JSON in the result's
 * "link" extra into a YLLink and redirects through YLRedirectConfig.
 */
package li.yapp.sdk.features.point2.presentation.view

import androidx.activity.result.ActivityResult
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.activity.YLMainActivity

class ActivityResultRedirectRunnable(private val result: ActivityResult) : YLApplication.MainActivityRunnable {
    override fun run(activity: YLMainActivity) {
        val responseLinkJsonString = result.data?.getStringExtra("link")
        // If the result has no intent, or the extra is missing or empty, nothing is parsed and no
        // redirect happens.
        if (responseLinkJsonString.isNullOrEmpty().not()) {
            val link = YLGsonUtil.gson().fromJson(responseLinkJsonString, YLLink::class.java)
            YLRedirectConfig.from(activity).fakeEntry(link).redirect()
        }
    }
}
