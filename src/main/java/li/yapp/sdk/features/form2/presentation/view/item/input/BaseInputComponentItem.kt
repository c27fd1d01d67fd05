/*
 * Shared behaviour for input rows: binding the picker-style row, building labelled text fields in
 * code, and showing each component's error messages. Error display subscribes to the view model's
 * LiveData for each component and records every subscription, and unbind removes them all, so a
 * recycled view stops getting errors for the component it showed before. On every edit, the new
 * value is stored in the component before the view model is told, and the view model then
 * validates it. hasNext stays false until setHasNextInputComponent is called.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.databinding.GroupieViewHolder
import li.yapp.sdk.databinding.ItemForm2InputSelectComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.presentation.extension.decorateErrorMessages
import li.yapp.sdk.features.form2.presentation.view.binding.setBackgroundShape
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/** An item the user fills in; [target] is the component it edits. */
abstract class BaseInputComponentItem<T : ViewDataBinding>(val target: InputComponentInfo) : BaseComponentItem<T>(target.widthPercent) {
    private var hasNext = false
    /**
     * Each LiveData is kept with its observer so unbind can remove exactly the observers this item
     * added, because observers tied to the owner would otherwise outlive the binding.
     */
    private val observations = mutableListOf<Pair<LiveData<List<String>>, Observer<List<String>>>>()

    val readonly: Boolean get() = target.readonly

    /** Whether another input follows this one on the page. */
    val hasNextInputComponent: Boolean get() = hasNext

    fun setHasNextInputComponent(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    abstract fun requestFocus()

    override fun unbind(viewHolder: GroupieViewHolder<T>) {
        super.unbind(viewHolder)
        // Observers are removed before the list is cleared, so a later bind starts with an empty
        // list.
        observations.forEach { (liveData, observer) -> liveData.removeObserver(observer) }
        observations.clear()
    }

    /** Shows the view model's error messages of [info] in [errorView] until this item is unbound. */
    protected fun showErrors(errorView: TextView, info: InputComponentInfo, viewModel: Form2ViewModel, owner: LifecycleOwner) {
        // The view model hands out one LiveData per component, so repeated binds attach to the
        // same holder.
        val liveData = viewModel.errorMessageForComponent(info)
        val observer = Observer<List<String>> {
            errorView.text = info.appearance.error.decorateErrorMessages(errorView.context, it)
            // An empty list gives empty text and hides the view.
            errorView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        // LiveData delivers its current value to a new active observer, so messages that already
        // exist show at once.
        liveData.observe(owner, observer)
        observations += liveData to observer
    }

    /** Fills the select-style row (title, tappable value, errors); [onClick] opens the picker. */
    protected fun bindPickerRow(
        binding: ItemForm2InputSelectComponentBinding, info: InputComponentInfo, placeholder: String, label: String?,
        viewModel: Form2ViewModel, owner: LifecycleOwner, onClick: () -> Unit,
    ) {
        val appearance = info.appearance
        binding.title.text = info.title
        // TextView.textSize is in sp, which matches the appearance sizes.
        binding.title.textSize = appearance.itemTitle.size
        binding.title.setTextColor(appearance.itemTitle.color)
        showPicked(binding, info, placeholder, label)
        binding.value.textSize = appearance.text.size
        // A disabled view does not respond to taps, so a readonly row never opens its picker.
        binding.value.isEnabled = !info.readonly
        binding.value.setBackgroundShape(appearance.backgroundShape, appearance.backgroundTintShape)
        binding.value.setOnClickListener { onClick() }
        showErrors(binding.errorMessage, info, viewModel, owner)
    }

    /** Shows the picked [label], or [placeholder] in its color when nothing is picked. */
    protected fun showPicked(binding: ItemForm2InputSelectComponentBinding, info: InputComponentInfo, placeholder: String, label: String?) {
        binding.value.text = label ?: placeholder
        binding.value.setTextColor(if (label != null) info.appearance.text.color else info.appearance.placeholderTextColor)
    }

    /** Adds a plain labelled text field for a part of an address or name to [container]; returns its input. */
    protected fun addTextField(container: ViewGroup, info: InputTextComponentInfo, viewModel: Form2ViewModel, owner: LifecycleOwner): View {
        val context = container.context
        val layout = TextInputLayout(context).apply {
            hint = info.title
            // The layout draws no box of its own, so the shape set next is the only frame.
            boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_NONE
            setBackgroundShape(info.appearance.backgroundShape, info.appearance.backgroundTintShape)
        }
        val editText = TextInputEditText(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Removing the EditText's own background leaves the layout's shape as the visible
            // frame.
            background = null
            setSingleLine()
            inputType = info.type.inputType
            info.type.keyListener?.let { keyListener = it }
            // Appends to the existing filters instead of replacing them.
            filters = filters + info.type.additionalInputFilters
            isEnabled = !info.readonly
            // The stored text is set before the change listener is attached, so filling it in
            // never counts as an edit.
            setText(info.value)
            setTextColor(info.appearance.text.color)
            textSize = info.appearance.text.size
            doAfterTextChanged {
                val old = info.value
                val new = it?.toString().orEmpty()
                // Unchanged text is ignored; otherwise the value is stored before notifying, as
                // the view model expects.
                if (old != new) {
                    info.value = new
                    viewModel.onComponentValueChanged(info, old)
                }
            }
            // Leaving the field runs validation even when the text did not change.
            setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) viewModel.onComponentLostFocus(info) }
        }
        layout.addView(editText)
        // Starts hidden, and showErrors shows it when messages arrive.
        val error = TextView(context).apply { visibility = View.GONE }
        container.addView(layout)
        container.addView(error)
        showErrors(error, info, viewModel, owner)
        // The input is returned so the group can focus it.
        return editText
    }
}
