package li.yapp.sdk.features.point2.presentation.view

import android.animation.ValueAnimator
import android.widget.TextView
import java.util.Locale

/** Shows each counted value, with thousands separators when the final [pointString] has them. */
class CountUpUpdateListener(
    private val textView: TextView,
    private val containDelimiter: Boolean,
    private val pointString: String
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        textView.text = if (containDelimiter) String.format(Locale.US, "%,d", value) else value.toString()
    }
}
