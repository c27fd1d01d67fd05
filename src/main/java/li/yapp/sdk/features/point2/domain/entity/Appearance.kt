package li.yapp.sdk.features.point2.domain.entity

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import com.google.gson.annotations.SerializedName

/** Card background image, shown blurred and/or with a moving glitter. */
data class EntryAppearance(
    val blur: Boolean = false,
    val imageUrl: String = "",
    val glitter: Boolean = false
)

/** [cornerRadius] is a percent of the code card's shorter side. */
data class BarcodeAppearance(val cornerRadius: Float = 0f)

/** JSON: color "#RRGGBB", style "normal|bold|italic|bold_italic", align "left|center|right", size in sp. */
data class TextAppearance(
    @SerializedName("color") val colorCode: String = "#000000",
    @SerializedName("style") val styleName: String = "normal",
    @SerializedName("align") val alignName: String = "center",
    val size: Float = 14f
) {
    val color: Int get() = parseColor(colorCode, Color.BLACK)

    /** A Typeface style constant. */
    val style: Int
        get() = when (styleName) {
            "bold" -> Typeface.BOLD
            "italic" -> Typeface.ITALIC
            "bold_italic" -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }

    /** A Gravity value. */
    val align: Int
        get() = when (alignName) {
            "left" -> Gravity.START or Gravity.CENTER_VERTICAL
            "right" -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> Gravity.CENTER
        }
}

internal fun parseColor(code: String?, default: Int): Int =
    try {
        Color.parseColor(code)
    } catch (e: RuntimeException) {
        default
    }
