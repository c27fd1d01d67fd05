/*
 * Builds view backgrounds from BackgroundShape values and can swap to a second shape while the
 * view is focused.
 */
package li.yapp.sdk.features.form2.presentation.view.binding

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import li.yapp.sdk.features.form2.domain.entity.components.BackgroundShape

/** Sets a rounded, bordered background; with [tintShape], that shape is shown while the view (or a child) has focus. */
fun View.setBackgroundShape(shape: BackgroundShape, tintShape: BackgroundShape? = null) {
    background = if (tintShape == null) shape.toDrawable() else StateListDrawable().apply {
        // StateListDrawable uses the first state that matches, so the focused state goes first and
        // the catch-all empty state goes last.
        addState(intArrayOf(android.R.attr.state_focused), tintShape.toDrawable())
        addState(intArrayOf(), shape.toDrawable())
    }
}

private fun BackgroundShape.toDrawable() = GradientDrawable().apply {
    setColor(backgroundColor)
    setCornerRadius(this@toDrawable.cornerRadius)
    // A zero width draws no border. A positive width is truncated but kept at least 1px, so 0.5
    // becomes 1 and 2.7 becomes 2.
    if (border.width > 0f) setStroke(border.width.toInt().coerceAtLeast(1), border.color)
}
