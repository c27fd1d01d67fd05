/*
 * Detects the soft keyboard by comparing the window's visible frame with the root view height on
 * every global layout, and fires onOpened only on a change from closed to open. The extension
 * functions add and remove the listener on the decor view's tree observer; doOnSoftKeyboardOpened
 * builds a one-shot listener that removes itself.
 */
package li.yapp.sdk.view.extension

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the activity's window for the soft keyboard (the visible frame shrinking by more than 15 %)
 * and calls [onOpened] each time it appears. Register with [addSoftKeyboardStateChangeListener].
 */
abstract class OnSoftKeyBoardStateChangeListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    private val decorView: View = activity.window.decorView
    /**
     * Set at construction, so a keyboard that is already open when the listener is registered does
     * not fire.
     */
    private var opened = isKeyboardShown()

    abstract fun onOpened()

    override fun onGlobalLayout() {
        val shown = isKeyboardShown()
        if (shown != opened) {
            opened = shown
            if (shown) onOpened()
        }
    }

    private fun isKeyboardShown(): Boolean {
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        val height = decorView.rootView.height
        // Example: a root height of 2000 px and a visible bottom of 1600 px leave 400 px hidden,
        // which is above 300 px, so the keyboard counts as shown; a height of 0 before layout
        // counts as closed.
        return height > 0 && height - frame.bottom > height * 0.15
    }
}

fun Activity.addSoftKeyboardStateChangeListener(listener: OnSoftKeyBoardStateChangeListener) {
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun Activity.removeSoftKeyboardStateChangeListener(listener: OnSoftKeyBoardStateChangeListener) {
    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
}

/** Runs [action] once, the next time the soft keyboard opens. */
fun Activity.doOnSoftKeyboardOpened(action: () -> Unit) {
    val activity = this
    addSoftKeyboardStateChangeListener(object : OnSoftKeyBoardStateChangeListener(activity) {
        override fun onOpened() {
            activity.removeSoftKeyboardStateChangeListener(this)
            action()
        }
    })
}
