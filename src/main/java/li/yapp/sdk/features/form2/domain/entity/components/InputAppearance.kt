/*
 * Value types for how a form input looks: text styles, background shapes with border and corner
 * radius, a second shape for the focused state, error styling and padding. Items and extensions
 * turn these into TextView properties, spans and drawables.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.graphics.Typeface
import android.view.View

/** Colors are ARGB ints, sizes of text in sp, other lengths in px. */
data class TextAppearance(val color: Int, val size: Float, val align: Align, val weight: Weight)

/**
 * LEFT and RIGHT map to view start and end, so they swap sides in right-to-left layouts.
 */
enum class Align(val viewTextAlign: Int) {
    LEFT(View.TEXT_ALIGNMENT_VIEW_START), CENTER(View.TEXT_ALIGNMENT_CENTER), RIGHT(View.TEXT_ALIGNMENT_VIEW_END)
}

/**
 * viewStyle is a Typeface style, used both by setTypeface and by StyleSpan.
 */
enum class Weight(val viewStyle: Int) { NORMAL(Typeface.NORMAL), BOLD(Typeface.BOLD) }

/** The first constant blurs what lies behind the input. */
enum class BackgroundEffect { BLUR, NONE }

data class Border(val color: Int, val width: Float)

data class BackgroundShape(val backgroundColor: Int, val border: Border, val cornerRadius: Float)

data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)

data class ErrorAppearance(val text: TextAppearance, val background: BackgroundShape)

data class InputAppearance(
    val text: TextAppearance,
    val itemTitle: TextAppearance,
    val placeholderTextColor: Int,
    val textTintColor: Int,
    val iconTintColor: Int,
    val backgroundEffect: BackgroundEffect,
    val backgroundShape: BackgroundShape,
    /** The shape while the input has focus. */
    val backgroundTintShape: BackgroundShape,
    val error: ErrorAppearance,
    val padding: Padding,
)
