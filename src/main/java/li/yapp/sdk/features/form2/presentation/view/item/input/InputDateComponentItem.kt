/*
 * Input row for a date stored as a yyyy-MM-dd string. A tap opens a date dialog set to the stored
 * date, or to today. A pick stores the date, notifies the view model, has it validate, and
 * refreshes the shown text.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.app.DatePickerDialog
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputSelectComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/** A date (yyyy-MM-dd) picked from a date dialog limited to minDate..maxDate. */
internal class InputDateComponentItem(
    private val info: InputDateComponentInfo,
    private val viewModel: Form2ViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : BaseInputComponentItem<ItemForm2InputSelectComponentBinding>(info) {
    /**
     * Set on bind so requestFocus has a target; it is null before the first bind.
     */
    private var valueView: TextView? = null

    override fun getLayout() = R.layout.item_form2_input_select_component

    override fun bind(viewBinding: ItemForm2InputSelectComponentBinding) {
        valueView = viewBinding.value
        bindPickerRow(viewBinding, info, info.placeholder, info.value.ifEmpty { null }, viewModel, lifecycleOwner) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val calendar = Calendar.getInstance()
            // An empty or unparsable value leaves the calendar at today.
            runCatching { format.parse(info.value) }.getOrNull()?.let { calendar.time = it }
            DatePickerDialog(viewBinding.root.context, { _, year, month, day ->
                val old = info.value
                // The picker's month is zero-based, so month index 0 with day 5 ends in -01-05.
                info.value = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
                // Only a real change is reported, but validation always runs through
                // onComponentLostFocus.
                if (old != info.value) viewModel.onComponentValueChanged(info, old)
                viewModel.onComponentLostFocus(info)
                showPicked(viewBinding, info, info.placeholder, info.value)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
                // A bound that does not parse is skipped; a parsed bound is local midnight in
                // milliseconds.
                info.minDate?.let { runCatching { format.parse(it) }.getOrNull() }?.let { datePicker.minDate = it.time }
                info.maxDate?.let { runCatching { format.parse(it) }.getOrNull() }?.let { datePicker.maxDate = it.time }
            }.show()
        }
    }

    override fun requestFocus() {
        valueView?.requestFocus()
    }
}
