/*
 * newInstance stores the URL in the arguments. onViewCreated asks YLRouter which fragment class
 * and arguments fit that URL and puts that fragment into the sheet's FrameLayout. A
 * YLCustomDetailFragment target is swapped for the nested WebFragment, whose link handling sets
 * this sheet's transitionUrl and dismisses it. onDismiss then posts a fragment result under
 * REQUEST_KEY_REDIRECT_TRANSITION carrying that URL, which is null when the sheet closed some
 * other way.
 */
package li.yapp.sdk.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import li.yapp.sdk.R
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.gson.YLCommonEntry

/**
 * Shows the screen the router gives for a URL in a bottom sheet; closing reports back to the opener,
 * with the in-app link tapped in a web page of the sheet as EX_TRANSITION_URL.
 */
class YLFragmentBaseBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Written only by WebFragment right before it dismisses the sheet.
     */
    private var transitionUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.bottom_sheet_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the earlier child, so adding it again
        // would stack a second one.
        if (savedInstanceState != null) return
        // Each missing piece ends setup silently and leaves an empty sheet: no url argument, no
        // route, no class, or a class that is not a Fragment.
        val url = requireArguments().getString(URL) ?: return
        val target = YLRouter.getFragmentClassWithArgument(requireContext(), url) ?: return
        // For example, a route to YLCustomDetailFragment yields WebFragment, which keeps the web
        // page behaviour but can report links to this sheet; any other Fragment class is used as
        // is.
        val fragmentClass = target.first?.takeIf { Fragment::class.java.isAssignableFrom(it) }
                ?.let { if (it == YLCustomDetailFragment::class.java) WebFragment::class.java else it } ?: return
        // Created through the child fragmentFactory, so a custom factory set on it is used and the
        // class must be creatable by name.
        val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, fragmentClass.name)
        // The URL is wrapped in an entry by makeFakeEntry and combined with the router's
        // arguments, or with an empty Bundle when there are none.
        fragment.arguments = YLRouter.createEntryBundle(requireContext(), YLCommonEntry.makeFakeEntry(url), target.second ?: Bundle())
        childFragmentManager.beginTransaction().replace(R.id.bottom_sheet_content, fragment).commit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skips the result when the dismissal comes from a configuration change or happens after
        // state was saved, and also when the sheet has no activity.
        if (activity?.isChangingConfigurations == false && !isStateSaved) {
            // Sent on every close that passes the check above; the opener must handle a null
            // EX_TRANSITION_URL.
            parentFragmentManager.setFragmentResult(REQUEST_KEY_REDIRECT_TRANSITION, bundleOf(EX_TRANSITION_URL to transitionUrl))
        }
        super.onDismiss(dialog)
    }

    /** A web page in the sheet: an in-app link tapped in it closes the sheet and is handed back to the opener. */
    class WebFragment : YLCustomDetailFragment() {
        override fun setWebViewClient(formRepository: WebFormAutoCompleteRepository?) {
            webView.setWebViewClient(object : YLCustomDetailFragment.MyWebViewClient(this@WebFragment, formRepository, feed) {
                override fun overrideUrlLoading(context: Context, webView: WebView, uri: Uri): Boolean {
                    val url = uri.toString()
                    // Only links with the app's own scheme or the native scheme can be handed
                    // back.
                    val inApp = uri.scheme == context.getString(R.string.app_scheme) || uri.scheme == "native"
                    val sheet = parentFragment as? YLFragmentBaseBottomSheetDialog
                    // In-app links whose router action is at or below ACTION_NOT_IMPLEMENTED go
                    // back to the sheet; everything else, and any page not inside this sheet,
                    // follows the normal web view handling.
                    if (sheet == null || !inApp || YLRouter.getAction(context, url) > YLRouter.ACTION_NOT_IMPLEMENTED) {
                        return super.overrideUrlLoading(context, webView, uri)
                    }
                    sheet.transitionUrl = url
                    // Returning true stops the WebView from loading the link itself.
                    sheet.dismiss()
                    return true
                }
            })
        }
    }

    companion object {
        private const val URL = "url"
        private const val REQUEST_KEY_REDIRECT_TRANSITION = "REQUEST_KEY_REDIRECT_TRANSITION"
        private const val EX_TRANSITION_URL = "EX_TRANSITION_URL"

        /**
         * A sheet made without arguments makes requireArguments throw in onViewCreated, so create
         * sheets here.
         */
        fun newInstance(url: String): YLFragmentBaseBottomSheetDialog =
                YLFragmentBaseBottomSheetDialog().apply { arguments = bundleOf(URL to url) }
    }
}
