/*
 * Sets or releases the screen brightness of an activity's window from a percent value, and does
 * nothing when there is no activity.
 */
package li.yapp.sdk.model

import android.app.Activity
import android.view.WindowManager

/** Screen brightness in percent; BRIGHTNESS_RESET gives the control back to the system. */
object YLBrightness {
    val BRIGHTNESS_HIGH = 100
    val BRIGHTNESS_RESET = -1

    fun switchBrightness(activity: Activity?, brightness: Int) {
        val window = activity?.window ?: return
        window.attributes = window.attributes.apply {
            // Negative values hand control back to the system. Other values are capped at 100 and
            // scaled, so 40 gives 0.4f and 150 gives 1.0f.
            screenBrightness = if (brightness < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            else brightness.coerceAtMost(100) / 100f
        }
    }
}
