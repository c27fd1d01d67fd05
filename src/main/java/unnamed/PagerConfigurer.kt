package unnamed

import android.view.ViewGroup

import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderSeekBarListener

// Adjusts the reader's view pager: mode 0 widens the offscreen page limit,
// mode 1 restores clipping and the default limit.
class PagerConfigurer(
        val mode: Int,
        val target: YLBookReaderSeekBarListener
):Runnable{
    override fun run(){
        // Any mode but 0 or 1 throws.
        when(mode){
            0 -> {
                target.activity.binding.viewPager.offscreenPageLimit=2
            }


            1->{
                val activity= target.activity

                (activity.binding.root as ViewGroup).clipChildren = true
                // Root and pager both clip again, so pages no longer draw outside their bounds.
                activity.binding.viewPager.clipChildren = true
                activity.binding.viewPager.offscreenPageLimit=1
            }
            else -> { throw NullPointerException() }
        }
    }
}
