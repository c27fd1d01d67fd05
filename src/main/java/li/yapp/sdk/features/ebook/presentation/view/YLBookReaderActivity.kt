/*
 * Shows a book loaded by the view model as swipeable page images, and keeps the pager and seek bar
 * in step. The entry passed in by the caller is parsed from JSON for its URL link, which starts
 * the load. When the book arrives, the title, page list, adapter and seek bar range are refreshed
 * together. Tapping any page hides or shows the header and footer.
 */
package li.yapp.sdk.features.ebook.presentation.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ActivityBookReaderBinding
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.binding.loadImage
import unnamed.HeaderFooterHider

/** Shows a book's pages in a pager, with a title header and a seek bar footer that a tap toggles. */
@AndroidEntryPoint
class YLBookReaderActivity : Hilt_YLBookReaderActivity() {
    /**
     * Public and lateinit so the seek bar listener can reach the pager; onCreate sets it before
     * any listener or observer uses it.
     */
    lateinit var binding: ActivityBookReaderBinding

    private val viewModel: YLBookReaderViewModel by viewModels()

    /**
     * Replaced only in the book observer, which then notifies the adapter so the count and the
     * page views stay consistent.
     */
    private var pages: List<String> = emptyList()

    private val adapter = object : PagerAdapter() {
        override fun getCount() = pages.size

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        // Each page is a new ImageView loaded from its URL; the view itself is the key object,
        // which isViewFromObject matches by identity.
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            ImageView(container.context).also {
                it.setOnClickListener { onPagerTap() }
                loadImage(it, pages[position])
                container.addView(it)
            }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            container.removeView(obj as View)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_reader)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the bar on the shown page; this change is not from the user, so the seek
                // bar listener does not move the pager again.
                binding.seekBar.progress = position
            }
        })
        initSeekBar()
        viewModel.book.observe(this, Observer { book ->
            binding.title.text = book.title
            pages = book.pages.orEmpty()
            adapter.notifyDataSetChanged()
            // Seek positions run from 0 to size-1, so 10 pages give a max of 9, and no pages give
            // 0 rather than -1.
            binding.seekBar.max = maxOf(pages.size - 1, 0)
        })
        // With no entry extra, or no urlLink in it, nothing is loaded and the pager stays empty.
        YLGsonUtil.gson().fromJson(intent.getStringExtra("entry"), YLCommonEntry::class.java)
            ?.urlLink?.let { viewModel.load(it) }
    }

    private fun initSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(YLBookReaderSeekBarListener(this))
    }

    private fun onPagerTap() {
        val header = binding.header
        val footer = binding.footer
        // A visible header means both bars fade to transparent; otherwise any running fade is
        // cancelled and both are made fully opaque and visible at once.
        if (header.visibility == View.VISIBLE) {
            header.animate().alpha(0f).withEndAction(HeaderFooterHider(0, this))
            footer.animate().alpha(0f).withEndAction(HeaderFooterHider(1, this))
        } else {
            for (view in listOf(header, footer)) {
                view.animate().cancel()
                view.alpha = 1f
                view.visibility = View.VISIBLE
            }
        }
    }
}
