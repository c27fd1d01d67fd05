/*
 * Renders one text input of a form as a Groupie list item. On bind it builds a TextInputEditText
 * in code and attaches it to the layout's TextInputLayout. A TextWatcher copies typed text into
 * componentInfo.value, then notifies the view model and the optional onValueChangeListener, and
 * losing focus is also reported to the view model. The view model's error LiveData sets the error
 * text and swaps the background shape, and it is stored as a view tag so unbind can detach its
 * observers. Number fields may show a camera icon that opens a barcode reader and writes the
 * scanned code into the field.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.databinding.GroupieViewHolder

import eightbitlab.com.blurview.RenderScriptBlur

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputTextComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.BackgroundEffect
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.presentation.extension.decorateErrorMessages
import li.yapp.sdk.features.form2.presentation.view.binding.setBackgroundShape
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.view.activity.YLBarcodeReaderActivity
import li.yapp.sdk.view.binding.setDisplayKeyboardWhenGettingFocus
import li.yapp.sdk.view.binding.setTextColor

/**
 * Groupie Item for displaying a text input component in a Form.
 */
internal class InputTextComponentItem(
    private val componentInfo: InputTextComponentInfo,
    private val viewModel: Form2ViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val contentRootView: ViewGroup
) : BaseInputComponentItem<ItemForm2InputTextComponentBinding>(componentInfo) {
    /**
     * Called with the old and new text, only when the new text differs from the stored value and
     * after the view model has been told.
     */
    var onValueChangeListener: ((previousText: String, newText: String) -> Unit)? = null
    /**
     * Called from inside the edit field's own focus listener, after placeholder and view model
     * handling, so outside code can listen without replacing that listener.
     */
    var onFocusChangeListener: View.OnFocusChangeListener? = null
    /**
     * Created fresh on every bind, so requestFocus, setNextFocus and updateText do nothing before
     * the first bind.
     */
    private var editText : EditText? = null
    /**
     * Kept so unbind can reach the root view's LiveData tag, and cleared there.
     */
    private var binding : ItemForm2InputTextComponentBinding? = null

    override fun getLayout(): Int = R.layout.item_form2_input_text_component

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(viewBinding: ItemForm2InputTextComponentBinding) {
        val context = viewBinding.root.context
        binding = viewBinding

        viewBinding.componentInfo = componentInfo

        // Read-only fields show a fixed info message, styled with the error appearance.
        if (componentInfo.readonly) {
            viewBinding.infoMessage.text = componentInfo.appearance.error.decorateErrorMessages(
                context,
                listOf(context.getString(R.string.form2_info_message_readonly)),
            )
        }

        // The placeholder is used only when it has text and a visible color, and it is then shown
        // as the hint only while the field has focus.
        val hasPlaceholder = (componentInfo.placeholder.isNotEmpty() && componentInfo.appearance.placeholderTextColor != Color.TRANSPARENT)

        editText = TextInputEditText(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            isEnabled = !componentInfo.readonly
            background = null
            setSingleLine()
            setPadding(0, context.resources.getDimensionPixelSize(R.dimen.form2_input_text_name_bottom_margin), 0, 0)
            inputType = componentInfo.type.inputType
            // The keyboard action is Next when another input follows, otherwise Done.
            imeOptions = if (hasNextInputComponent) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE

            // The key listener is replaced only when the type supplies one; otherwise the one
            // implied by inputType stays.
            if (componentInfo.type.keyListener != null) {
                keyListener = componentInfo.type.keyListener
            }

            // Type-specific filters are added after the existing filters rather than replacing
            // them.
            filters = filters + componentInfo.type.additionalInputFilters

            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    val oldText = componentInfo.value
                    val newText = s?.toString() ?: ""

                    // Skips calls that leave the text unchanged; for example,
                    // setText(componentInfo.value) below finds old and new text equal and reports
                    // nothing.
                    if (oldText != newText) {
                        // The value is stored before the view model call, which receives the
                        // previous text separately.
                        componentInfo.value = newText
                        viewModel.onComponentValueChanged(componentInfo, oldText)

                        onValueChangeListener?.invoke(oldText, newText)
                    }
                }
            })

            // Set after the watcher is attached, but because it equals the stored value, the
            // watcher reports no change.
            setText(componentInfo.value)
            textAlignment = componentInfo.appearance.text.align.viewTextAlign
            setTextColor(
                componentInfo.appearance.text.color,
                null,
                componentInfo.appearance.textTintColor,
            )
            textSize = componentInfo.appearance.text.size
            setTypeface(null, componentInfo.appearance.text.weight.viewStyle)
            viewBinding.textInputLayout.setCollapsedLabelTextSize(componentInfo.appearance.itemTitle.size)

            // Focus the field and move the cursor to the end on touch
            setOnTouchListener { _, _ ->
                requestFocus()
                text?.let { setSelection(it.length) }
                // Consuming the touch stops the default cursor placement, so a tap on "abc" always
                // leaves the cursor at position 3.
                true
            }
            // This sets the edit field's own listener; the item's property of the same name is
            // called explicitly at the end.
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasPlaceholder) { hint = if (hasFocus) { componentInfo.placeholder } else { "" } }
                if (!hasFocus) {
                    viewModel.onComponentLostFocus(componentInfo)
                }
                this@InputTextComponentItem.onFocusChangeListener?.onFocusChange(v, hasFocus)
            }
            setDisplayKeyboardWhenGettingFocus(true)
        }

        editText?.let { viewBinding.textInputLayout.setEditText(it) }

        if (hasPlaceholder) {
            editText?.setHintTextColor(componentInfo.appearance.placeholderTextColor)
        }

        // The blur effect blurs the content behind the input
        if (componentInfo.appearance.backgroundEffect == BackgroundEffect.BLUR) {
            // The blur samples contentRootView at radius 4. The shape is copied with a transparent
            // fill and border, so it only gives the outline that clips the blur.
            viewBinding.blurView.apply {
                setupWith(contentRootView)
                    .setBlurAlgorithm(RenderScriptBlur(context))
                    .setBlurRadius(4f)
                visibility = View.VISIBLE
            }.setBackgroundShape(
                componentInfo.appearance.backgroundShape.copy(
                    backgroundColor = Color.TRANSPARENT,
                    border = componentInfo.appearance.backgroundShape.border.copy(color = Color.TRANSPARENT)
                )
            )
            viewBinding.blurView.clipToOutline = true
        }

        viewBinding.textInputLayout.apply {
            when (componentInfo.type) {
                is InputTextComponentInfo.Type.Number -> {
                    // The camera icon only works when the context is a ComponentActivity, because
                    // launching the reader needs its activityResultRegistry.
                    if (componentInfo.type.enableCamera) {
                        endIconMode = TextInputLayout.END_ICON_CUSTOM
                        endIconDrawable = ContextCompat.getDrawable(context, R.drawable.icon_camera)
                        setEndIconOnClickListener {
                            if (context is ComponentActivity) {
                                launchBarcodeReader(context)
                            }
                        }
                    } else {
                        endIconMode = TextInputLayout.END_ICON_NONE
                    }
                }
                is InputTextComponentInfo.Type.Password -> {
                    if (componentInfo.type.enableVisibilityToggle) {
                        endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                        endIconDrawable = ContextCompat.getDrawable(context, R.drawable.icon_eye)
                    } else { endIconMode = TextInputLayout.END_ICON_NONE }
                }
                InputTextComponentInfo.Type.Email -> {
                    endIconMode = TextInputLayout.END_ICON_NONE
                }
                else -> { endIconMode = TextInputLayout.END_ICON_NONE }
            }

            // The end icon gets zero minimum size and right padding from the appearance, so it
            // lines up with the component's padding.
            setEndIconTintList(ColorStateList.valueOf(componentInfo.appearance.iconTintColor))
            findViewById<View>(com.google.android.material.R.id.text_input_end_icon).apply {
                minimumWidth = 0
                minimumHeight = 0
                setPadding(0, 0, componentInfo.appearance.padding.right, 0)
            }
        }

        // Emits the current list of error messages for this component.
        viewModel.errorMessageForComponent(componentInfo).apply {
            observe(lifecycleOwner) {
                viewBinding.errorMessage.text =
                    componentInfo.appearance.error.decorateErrorMessages(
                        context,
                        it,
                    )

                // A non-empty list switches to the error background, and an empty list restores
                // the normal shape and tint.
                if (it.isNotEmpty()) {
                    viewBinding.textInputLayout.setBackgroundShape(componentInfo.appearance.error.background)
                } else {
                    viewBinding.textInputLayout.setBackgroundShape(componentInfo.appearance.backgroundShape, componentInfo.appearance.backgroundTintShape)
                }
            }
            // The LiveData is kept on the root view so unbind can find it without asking the view
            // model again.
            viewBinding.root.setTag(R.id.form2ErrorMessagesLiveData, this)
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemForm2InputTextComponentBinding>) {
        super.unbind(viewHolder)
        binding?.root?.let { root ->
            (root.getTag(R.id.form2ErrorMessagesLiveData) as? LiveData<*>)?.removeObservers(lifecycleOwner)
            root.setTag(R.id.form2ErrorMessagesLiveData, null)
        }
        binding = null
    }

    /**
     * Focuses the field and puts the cursor after the last character.
     */
    override fun requestFocus() {
        editText?.requestFocus()
        editText?.let {
            it.setSelection(it.text?.length ?: 0) }
    }

    fun setNextFocus(viewId: Int) {
        // Sets which view receives focus on downward or Next navigation.
        editText?.nextFocusDownId = viewId
    }

    fun updateText(value: String) {
        // Storing the value first makes the watcher see equal old and new text, so updating to
        // "12" does not call the view model or onValueChangeListener.
        componentInfo.value = value
        editText?.setText( value, null )
    }

    private fun launchBarcodeReader(activity: ComponentActivity) {
        // Focus is cleared before the reader opens.
        activity.currentFocus?.clearFocus()

        // Registers under a fixed key on the activity's registry each time the icon is clicked;
        // the callback handles the scan result.
        val barcodeReaderResult = activity.activityResultRegistry.register("form2_barcode_reader",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing barcode extra leaves the field untouched.
                val barcode = result.data?.getStringExtra(YLBarcodeReaderActivity.INTENT_RESULT_BARCODE)

                barcode?.let {
                    // An empty field takes the scan directly; otherwise a dialog asks before
                    // overwriting. Both paths go through the TextWatcher, so the view model is
                    // notified.
                    if (editText?.text.isNullOrEmpty()) {
                        editText?.setText(it, TextView.BufferType.NORMAL)
                    } else {
                        AlertDialog.Builder(activity).apply {
                            setMessage(R.string.form2_text_input_number_confirm_override)
                            setPositiveButton(android.R.string.yes) { _, _ -> editText?.setText(it, TextView.BufferType.NORMAL) }
                            setNegativeButton(android.R.string.no, null)
                            show()
                        }
                    }
                }
            }
        }

        // Starts the reader with a value under EX_BARCODE_FORMATS and no launch options.
        barcodeReaderResult.launch(
            Intent(activity, YLBarcodeReaderActivity::class.java).apply {
                putExtra(
                    YLBarcodeReaderActivity.EX_BARCODE_FORMATS,
                    96
                )
            },
            null
        )
    }

    /**
     * Tells Groupie not to reuse this item's view holder for other items.
     */
    override fun isRecyclable() = false
}
