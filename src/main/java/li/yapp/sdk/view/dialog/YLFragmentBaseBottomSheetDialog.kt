package li.yapp.sdk.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import li.yapp.sdk.R
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.model.gson.YLCommonEntry

/** Shows the screen the router gives for a URL in a bottom sheet; closing reports back to the opener. */
class YLFragmentBaseBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.bottom_sheet_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val url = requireArguments().getString(URL) ?: return
        val target = YLRouter.getFragmentClassWithArgument(requireContext(), url) ?: return
        val fragmentClass = target.first?.takeIf { Fragment::class.java.isAssignableFrom(it) } ?: return
        val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, fragmentClass.name)
        fragment.arguments = YLRouter.createEntryBundle(requireContext(), YLCommonEntry.makeFakeEntry(url), target.second ?: Bundle())
        childFragmentManager.beginTransaction().replace(R.id.bottom_sheet_content, fragment).commit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (activity?.isChangingConfigurations == false && !isStateSaved) {
            parentFragmentManager.setFragmentResult(REQUEST_KEY_REDIRECT_TRANSITION, Bundle())
        }
        super.onDismiss(dialog)
    }

    companion object {
        private const val URL = "url"
        private const val REQUEST_KEY_REDIRECT_TRANSITION = "REQUEST_KEY_REDIRECT_TRANSITION"

        fun newInstance(url: String): YLFragmentBaseBottomSheetDialog =
                YLFragmentBaseBottomSheetDialog().apply { arguments = bundleOf(URL to url) }
    }
}
