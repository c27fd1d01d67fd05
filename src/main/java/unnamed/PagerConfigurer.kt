package unnamed

import android.view.ViewGroup

import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivityInitSeekBar2

// Adjusts the reader's view pager: mode 0 widens the offscreen page limit,
// mode 1 restores clipping and the default limit.
class PagerConfigurer(
        val mode: Int,
        val target: Any
):Runnable{
    override fun run(){
        // Any mode but 0 or 1 throws, and the target must be a YLBookReaderActivityInitSeekBar2.
        when(mode){
            0 -> {
                val activity= (target as YLBookReaderActivityInitSeekBar2).activity

                activity.binding.viewPager.offscreenPageLimit=2
            }


            1->{
                val activity= (target as YLBookReaderActivityInitSeekBar2).activity

                (activity.binding.root as ViewGroup).clipChildren = true
                // Root and pager both clip again, so pages no longer draw outside their bounds.
                activity.binding.viewPager.clipChildren = true
                activity.binding.viewPager.offscreenPageLimit=1
            }
            else -> { throw NullPointerException() }
        }
    }
}
