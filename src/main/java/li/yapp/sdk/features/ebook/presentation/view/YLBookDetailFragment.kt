/*
 * Builds a simple vertical view in code, with the tab entry's title above a read button. Tapping
 * the button starts the reader activity and passes along this fragment's "entry" argument string
 * unchanged.
 */
package li.yapp.sdk.features.ebook.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import li.yapp.sdk.R
import li.yapp.sdk.fragment.YLBaseFragment

/** Shows the book entry's title and opens it in the reader. */
class YLBookDetailFragment : YLBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = tabbarEntry?.title })
            addView(Button(context).apply {
                setText(R.string.book_read)
                setOnClickListener {
                    val intent = Intent(context, YLBookReaderActivity::class.java)
                    // The extra is null when the fragment has no arguments or no "entry" string.
                    startActivity(intent.putExtra("entry", arguments?.getString("entry")))
                }
            })
        }
    }
}
