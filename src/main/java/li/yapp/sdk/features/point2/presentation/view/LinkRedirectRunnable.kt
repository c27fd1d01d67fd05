/*
 * Holds a YLLink, and when the application runs it against the main activity, redirects there
 * through YLRedirectConfig with the link wrapped by fakeEntry.
 */
package li.yapp.sdk.features.point2.presentation.view

import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.view.activity.YLMainActivity

class LinkRedirectRunnable(private val link: YLLink) : YLApplication.MainActivityRunnable {
    override fun run(activity: YLMainActivity) {
        YLRedirectConfig.from(activity).fakeEntry(link).redirect()
    }
}
