/*
 * Material text input layout with two helpers used when form fields are built in code.
 */
package li.yapp.sdk.features.form2.presentation.view.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.textfield.TextInputLayout

/** The form's TextInputLayout: takes its EditText after inflation and sizes the collapsed label. */
class Form2TextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {

    /** Adds [editText] as this layout's input (TextInputLayout adopts an EditText child). */
    fun setEditText(editText: EditText) {
        addView(editText)
    }

    /** Sets the text size (sp) of the label once it has moved above the input. */
    fun setCollapsedLabelTextSize(size: Float) {
        // For example, 12sp at a scaled density of 2 gives 24px.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        // The size is set through a private TextInputLayout field reached by reflection. If that
        // field is missing or has another type, the failure is swallowed and the label keeps its
        // size.
        runCatching {
            val field = TextInputLayout::class.java.getDeclaredField("collapsingTextHelper").apply { isAccessible = true }
            (field.get(this) as CollapsingTextHelper).collapsedTextSize = px
        }
    }
}
