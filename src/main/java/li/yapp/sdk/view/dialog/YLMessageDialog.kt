/*
 * Builds an AlertDialog from the title, message and button labels stored in the fragment's
 * arguments, adding each part only for a non-empty text, and forwards button clicks to listeners
 * held on the instance. Callers create it with newInstance, set the listeners and show it;
 * onCreateDialog reads the bundle again each time the dialog is built.
 */
package li.yapp.sdk.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** A message with up to two buttons; an empty or null text leaves its part out. */
class YLMessageDialog : DialogFragment() {
    /**
     * These are not saved in the arguments, so a fragment the system rebuilds starts with both
     * null, and the ?. calls then let a click only close the dialog.
     */
    private var positiveClickListener: View.OnClickListener? = null
    private var negativeClickListener: View.OnClickListener? = null

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        positiveClickListener = listener
    }

    fun setNegativeClickListener(listener: View.OnClickListener?) {
        negativeClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
        args.getString(TITLE)?.takeIf { it.isNotEmpty() }?.let { builder.setTitle(it) }
        args.getString(MESSAGE)?.takeIf { it.isNotEmpty() }?.let { builder.setMessage(it) }
        args.getString(POSITIVE)?.takeIf { it.isNotEmpty() }?.let {
            // The DialogInterface is the AlertDialog made by create(), so getButton(which) hands
            // the listener the Button that was pressed.
            builder.setPositiveButton(it) { d, which -> positiveClickListener?.onClick((d as AlertDialog).getButton(which)) }
        }
        args.getString(NEGATIVE)?.takeIf { it.isNotEmpty() }?.let {
            builder.setNegativeButton(it) { d, which -> negativeClickListener?.onClick((d as AlertDialog).getButton(which)) }
        }
        return builder.create()
    }

    /**
     * The three-parameter factory also takes the JVM name newInstance; with one String fewer it
     * does not clash with the four-parameter form.
     */
    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"

        /** From Kotlin also with three arguments: (title, message, positive). */
        fun newInstance(title: String?, message: String?, positive: String?, negative: String? = null): YLMessageDialog =
                YLMessageDialog().apply {
                    arguments = bundleOf(TITLE to title, MESSAGE to message, POSITIVE to positive, NEGATIVE to negative)
                }

        /** The Java callers' three-argument form: a message without title, with its two buttons. */
        @JvmName("newInstance")
        fun newMessageInstance(message: String?, positive: String?, negative: String?): YLMessageDialog =
                newInstance(null, message, positive, negative)
    }
}
