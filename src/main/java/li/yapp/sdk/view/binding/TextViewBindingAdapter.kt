/*
 * Binding helper that applies a Typeface style constant to a TextView.
 */
package li.yapp.sdk.view.binding

import android.graphics.Typeface
import android.widget.TextView

/** [style] is a Typeface style constant (NORMAL, BOLD, ITALIC, BOLD_ITALIC). */
fun setTextStyle(textView: TextView, style: Int) {
    // Built from the current typeface, so the font family stays and only the style changes.
    textView.typeface = Typeface.create(textView.typeface, style)
}
