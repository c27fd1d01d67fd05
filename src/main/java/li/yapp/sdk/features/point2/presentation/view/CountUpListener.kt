package li.yapp.sdk.features.point2.presentation.view

import android.animation.Animator
import android.widget.TextView

/** Starts the count-up at zero and leaves the exact [pointString] when it ends or is cancelled. */
class CountUpListener(
    private val textView: TextView,
    private val containDelimiter: Boolean,
    private val pointString: String
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        textView.text = "0"
    }

    override fun onAnimationEnd(animation: Animator) {
        textView.text = pointString
    }

    override fun onAnimationCancel(animation: Animator) {
        textView.text = pointString
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
