/*
 * Builds Material snackbars without showing them; callers must call show() on the result.
 */
package li.yapp.sdk.util

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import li.yapp.sdk.R

object YLSnackbarUtil {

    /** A long snackbar with the generic could-not-load message. */
    fun createSnackbar(view: View): Snackbar =
        createSnackbar(view, R.string.snackbar_message_load_error, Snackbar.LENGTH_LONG)

    /**
     * duration takes the Snackbar LENGTH constants or a time in milliseconds.
     */
    fun createSnackbar(view: View, @StringRes resId: Int, duration: Int): Snackbar =
        Snackbar.make(view, resId, duration)
}
