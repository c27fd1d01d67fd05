/*
 * Turns a list of validation messages into one styled CharSequence for an error TextView.
 */
package li.yapp.sdk.features.form2.presentation.extension

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import li.yapp.sdk.features.form2.domain.entity.components.ErrorAppearance

/** The messages one per line, in the error text color, size and weight; empty for no messages. */
fun ErrorAppearance.decorateErrorMessages(context: Context, messages: List<String>): CharSequence {
    val builder = SpannableStringBuilder()
    if (messages.isEmpty()) return builder
    builder.append(messages.joinToString("\n"))
    // The sp size is multiplied by the scaled density and truncated, so 12sp at a scaled density
    // of 2.5 gives 30px.
    val sizePx = (text.size * context.resources.displayMetrics.scaledDensity).toInt()
    listOf(ForegroundColorSpan(text.color), AbsoluteSizeSpan(sizePx), StyleSpan(text.weight.viewStyle)).forEach {
        // Each span covers the whole text, and exclusive bounds keep the spans from growing over
        // text inserted at either end.
        builder.setSpan(it, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
