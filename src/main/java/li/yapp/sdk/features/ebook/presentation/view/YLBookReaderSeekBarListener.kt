/*
 * Turns user moves of the reader's seek bar into page jumps without animation.
 */
package li.yapp.sdk.features.ebook.presentation.view

import android.widget.SeekBar
import unnamed.PagerConfigurer

/** The reader's seek bar listener: it turns pages and widens the pager while the bar is dragged. */
class YLBookReaderSeekBarListener(val activity: YLBookReaderActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user moves turn pages, so the bar updates that the pager makes do not loop back.
        if (fromUser) activity.binding.viewPager.setCurrentItem(progress, false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = PagerConfigurer(0, this).run()

    override fun onStopTrackingTouch(seekBar: SeekBar) = PagerConfigurer(1, this).run()
}
