package li.yapp.sdk.features.point2.presentation.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import li.yapp.sdk.R
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil

/**
 * The point card login page inside [YLPointCardFullScreenActivity]. The page ends the login with
 * the registration-ok action (RESULT_OK) or the close action (RESULT_CANCELED); an in-app link
 * is handed back to the card as the "link" extra (YLLink JSON) with RESULT_OK.
 */
class YLPointCardLoginFragment : YLCustomDetailFragment() {

    override fun setWebViewClient(formRepository: WebFormAutoCompleteRepository?) {
        webView.setWebViewClient(object : YLCustomDetailFragment.MyWebViewClient(this@YLPointCardLoginFragment, formRepository, feed) {
            override fun registrationOk(context: Context) {
                super.registrationOk(context)
                finishWith(Activity.RESULT_OK, null)
            }

            override fun finish() = finishWith(Activity.RESULT_CANCELED, null)

            override fun overrideUrlLoading(context: Context, webView: WebView, uri: Uri): Boolean {
                val url = uri.toString()
                val inApp = uri.scheme == context.getString(R.string.app_scheme) || uri.scheme == "native"
                if (inApp && YLRouter.getAction(context, url) <= YLRouter.ACTION_NOT_IMPLEMENTED) {
                    val link = YLLink().apply {
                        _href = url
                        _type = "application/json"
                    }
                    finishWith(Activity.RESULT_OK, Intent().putExtra("link", YLGsonUtil.gson().toJson(link)))
                    return true
                }
                return super.overrideUrlLoading(context, webView, uri)
            }
        })
    }

    private fun finishWith(resultCode: Int, data: Intent?) {
        activity?.run {
            setResult(resultCode, data)
            finish()
        }
    }
}
