/*
 * A single-choice input row plus the helpers every select row shares. The row shows the label of
 * the stored value, or the placeholder. A tap opens a list dialog through pickOption, which stores
 * the choice, notifies the view model and validates, then lets the row refresh its label.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputSelectComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/** A choice among options, picked from a list dialog. */
internal class InputSelectComponentItem(
    private val info: InputSelectComponentInfo,
    private val viewModel: Form2ViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : BaseInputComponentItem<ItemForm2InputSelectComponentBinding>(info) {
    private var valueView: TextView? = null

    override fun getLayout() = R.layout.item_form2_input_select_component

    override fun bind(viewBinding: ItemForm2InputSelectComponentBinding) {
        valueView = viewBinding.value
        bindPickerRow(viewBinding, info, info.placeholder, info.label(), viewModel, lifecycleOwner) {
            pickOption(viewBinding.root.context, info, info.options, viewModel) {
                showPicked(viewBinding, info, info.placeholder, info.label())
            }
        }
    }

    override fun requestFocus() {
        valueView?.requestFocus()
    }
}

/**
 * Null when no option carries the stored value, so the row shows the placeholder. With duplicate
 * values the first option wins.
 */
internal fun InputSelectComponentInfo.label() = options.firstOrNull { it.value == value }?.label

/** Shows [options] in a dialog; the choice is stored in [info] and told to the view model, then [onPicked] runs. */
internal fun pickOption(
    context: Context, info: InputSelectComponentInfo, options: List<InputSelectComponentInfo.Option>,
    viewModel: Form2ViewModel, onPicked: () -> Unit,
) {
    // The options come as a separate list so a caller can reorder them. which indexes that same
    // list, so the label shown and the value stored always belong to the same option.
    AlertDialog.Builder(context)
        .setTitle(info.title)
        .setItems(options.map { it.label }.toTypedArray()) { _, which ->
            val old = info.value
            info.value = options[which].value
            // The value is stored first, a change is reported only when the value differs, and
            // validation always follows.
            if (old != info.value) viewModel.onComponentValueChanged(info, old)
            viewModel.onComponentLostFocus(info)
            onPicked()
        }
        .show()
}
