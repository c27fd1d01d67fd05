/*
 * Describes one text input: the shared input fields, a placeholder, the current value and a Type
 * that decides keyboard and key handling. The value is mutable, and items write the new text into
 * it before they tell the view model. Type carries InputType flags, an optional key listener and
 * extra input filters, which addTextField applies to the EditText it builds.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener

class InputTextComponentInfo(
    override val widthPercent: Float,
    override val id: String,
    override val title: String,
    override val required: Boolean,
    override val readonly: Boolean,
    override val appearance: InputAppearance,
    val placeholder: String,
    var value: String,
    /** 0 means no limit. */
    val maxLength: Int,
    val type: Type,
) : InputComponentInfo() {

    sealed class Type(val inputType: Int) {
        open val keyListener: KeyListener? get() = null
        open val additionalInputFilters: Array<InputFilter> get() = emptyArray()

        class Number(val enableCamera: Boolean) : Type(InputType.TYPE_CLASS_NUMBER) {
            // Accepts only the ten ASCII digits, so signs and decimal separators are rejected.
            override val keyListener: KeyListener get() = DigitsKeyListener.getInstance("0123456789")
        }
        class Password(val enableVisibilityToggle: Boolean) : Type(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        object Email : Type(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        object Tel : Type(InputType.TYPE_CLASS_PHONE)
        object Text : Type(InputType.TYPE_CLASS_TEXT)
    }
}
