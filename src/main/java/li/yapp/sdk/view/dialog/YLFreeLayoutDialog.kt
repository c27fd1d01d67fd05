/*
 * The feed travels in the fragment arguments as a JSON string, written with Gson in newInstance
 * and read back in onCreateDialog, so it survives recreation. The dialog lists the non-empty entry
 * titles as items under the feed's title, with an OK button.
 */
package li.yapp.sdk.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.util.YLGsonUtil

/** Shows a bio (free layout) feed: its title and the titles of its entries. */
class YLFreeLayoutDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null feed is stored as the JSON text null and reads back as null, giving no title and
        // no items.
        val feed = YLGsonUtil.gson().fromJson(requireArguments().getString(FEED), YLBioJSON.Feed::class.java)
        // Null entries and entries with a null or empty title are skipped, so titles A, empty and
        // null give the single item A.
        val titles = feed?.entry.orEmpty().mapNotNull { it?.title?.takeIf(String::isNotEmpty) }
        return AlertDialog.Builder(requireContext())
                .setTitle(feed?.title)
                .setItems(titles.toTypedArray<CharSequence>(), null)
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }

    companion object {
        private const val FEED = "feed"

        fun newInstance(feed: YLBioJSON.Feed?): DialogFragment =
                YLFreeLayoutDialog().apply { arguments = bundleOf(FEED to YLGsonUtil.gson().toJson(feed)) }
    }
}
