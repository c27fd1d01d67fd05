/*
 * Converts API appearance settings into domain appearance values and fills every missing or
 * unreadable setting with a fixed default. Lengths given in dp become pixels through the display
 * density, and colors are parsed from strings. One input appearance derives its tinted and error
 * shapes from the same base shape, swapping only the border color.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import android.graphics.Color
import li.yapp.sdk.features.form2.data.api.AppearanceJson
import li.yapp.sdk.features.form2.data.api.ComponentJson
import li.yapp.sdk.features.form2.domain.entity.components.Align
import li.yapp.sdk.features.form2.domain.entity.components.BackgroundEffect
import li.yapp.sdk.features.form2.domain.entity.components.BackgroundShape
import li.yapp.sdk.features.form2.domain.entity.components.Border
import li.yapp.sdk.features.form2.domain.entity.components.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputAppearance
import li.yapp.sdk.features.form2.domain.entity.components.Padding
import li.yapp.sdk.features.form2.domain.entity.components.TextAppearance
import li.yapp.sdk.features.form2.domain.entity.components.Weight

/** Shared conversions of the component params (colors, dp to px, appearances). */
abstract class ParamsMapper(protected val application: Application) {

    /**
     * With 4 dp on a density 2.0 screen the result is 8 px; a null dp takes the default before
     * scaling.
     */
    protected fun px(dp: Float?, default: Float): Float = (dp ?: default) * application.resources.displayMetrics.density

    /**
     * A null or unparseable string such as "blue-ish" gives the default, because parseColor's
     * exception is caught.
     */
    protected fun color(value: String?, default: Int): Int =
        value?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: default

    /** A width outside (0, 1] is taken as the whole row. */
    protected fun width(json: ComponentJson): Float = json.width?.takeIf { it > 0f && it <= 1f } ?: 1f

    /**
     * Text size stays in sp and is not scaled; an unknown alignment gives left, and any weight
     * other than bold gives normal.
     */
    protected fun textAppearance(a: AppearanceJson?, defaultSize: Float = 16f) = TextAppearance(
        color(a?.textColor, Color.BLACK),
        a?.textSize ?: defaultSize,
        when (a?.textAlign) { "center" -> Align.CENTER; "right" -> Align.RIGHT; else -> Align.LEFT },
        if (a?.textWeight == "bold") Weight.BOLD else Weight.NORMAL,
    )

    protected fun inputAppearance(a: AppearanceJson?): InputAppearance {
        val tint = color(a?.tintColor, 0xFF2196F3.toInt())
        val border = Border(color(a?.borderColor, Color.LTGRAY), px(a?.borderWidth, 1f))
        val shape = BackgroundShape(color(a?.backgroundColor, Color.WHITE), border, px(a?.cornerRadius, 4f))
        val errorColor = color(a?.errorColor, 0xFFE53935.toInt())
        // Truncated to whole pixels, so 3 dp at density 1.5 gives 4.5 and is stored as 4.
        val padding = px(a?.padding, 8f).toInt()
        return InputAppearance(
            text = textAppearance(a),
            itemTitle = TextAppearance(color(a?.titleColor, Color.DKGRAY), a?.titleSize ?: 12f, Align.LEFT, Weight.NORMAL),
            placeholderTextColor = color(a?.placeholderColor, Color.GRAY),
            textTintColor = tint,
            iconTintColor = color(a?.iconTintColor, Color.GRAY),
            backgroundEffect = if (a?.backgroundEffect == "blur") BackgroundEffect.BLUR else BackgroundEffect.NONE,
            backgroundShape = shape,
            backgroundTintShape = shape.copy(border = border.copy(color = tint)),
            error = ErrorAppearance(
                TextAppearance(errorColor, a?.errorSize ?: 12f, Align.LEFT, Weight.NORMAL),
                shape.copy(border = border.copy(color = errorColor)),
            ),
            padding = Padding(padding, padding, padding, padding),
        )
    }
}
