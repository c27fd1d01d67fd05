/*
 * Holds two view helpers. The first colours the text, selection highlight and cursor from the
 * given colours. The second wraps the existing focus listener with one that opens the soft
 * keyboard.
 */
package li.yapp.sdk.view.binding

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.graphics.ColorUtils

/**
 * Sets the text color ([colorStateList] wins over [color] when given) and tints the cursor and
 * the selection highlight with [tintColor].
 */
fun TextView.setTextColor(color: Int, colorStateList: ColorStateList?, tintColor: Int) {
    if (colorStateList != null) setTextColor(colorStateList) else setTextColor(color)
    // Replaces tintColor's alpha with 0x66 (102 of 255, about 40%), so opaque 0xFF2196F3 becomes
    // 0x662196F3.
    highlightColor = ColorUtils.setAlphaComponent(tintColor, 0x66)
    // textCursorDrawable exists from API 29, so on older devices the cursor keeps its theme
    // colour; mutate keeps the tint from reaching other views that share the drawable's state.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable?.mutate()?.setTint(tintColor)
    }
}

/** When [display] is true, the soft keyboard is shown whenever this view gains focus (after any listener already set). */
fun View.setDisplayKeyboardWhenGettingFocus(display: Boolean) {
    if (!display) return
    // The listener set before this call is wrapped rather than replaced, so its callback still
    // runs first; calling this twice wraps twice and asks for the keyboard twice.
    val previous = onFocusChangeListener
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        previous?.onFocusChange(v, hasFocus)
        if (hasFocus) {
            // Posted so the request runs after focus handling finishes, when the view can take
            // input.
            v.post {
                (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
