/*
 * Input rows made of several part fields under one title, used for addresses and names. Each bind
 * clears the field container and rebuilds it: text parts become labelled text fields and select
 * parts become picker rows, each with its own error messages. The first field built becomes the
 * focus target. The address and name items only pass their info and its fields to this shared
 * base.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputGroupComponentBinding
import li.yapp.sdk.databinding.ItemForm2InputSelectComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputNameComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/** A titled group of part fields (text fields and selects), each validated on its own. */
internal abstract class InputGroupComponentItem(
    private val info: InputComponentInfo,
    private val fields: List<InputComponentInfo>,
    private val viewModel: Form2ViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : BaseInputComponentItem<ItemForm2InputGroupComponentBinding>(info) {
    private var firstField: View? = null

    override fun getLayout() = R.layout.item_form2_input_group_component

    override fun bind(viewBinding: ItemForm2InputGroupComponentBinding) {
        viewBinding.title.text = info.title
        viewBinding.title.textSize = info.appearance.itemTitle.size
        viewBinding.title.setTextColor(info.appearance.itemTitle.color)
        val container = viewBinding.fields
        // Fields are added in code, so without this a recycled view would keep the previous item's
        // fields.
        container.removeAllViews()
        // Parts that are neither text nor select get no view, and this is null when no field was
        // built.
        firstField = fields.mapNotNull { field ->
            when (field) {
                is InputTextComponentInfo -> addTextField(container, field, viewModel, lifecycleOwner)
                is InputSelectComponentInfo -> addSelectField(container, field)
                else -> null
            }
        }.firstOrNull()
    }

    private fun addSelectField(container: ViewGroup, field: InputSelectComponentInfo): View {
        // Inflated straight into the container.
        val binding = ItemForm2InputSelectComponentBinding.inflate(LayoutInflater.from(container.context), container, true)
        bindPickerRow(binding, field, field.placeholder, field.label(), viewModel, lifecycleOwner) {
            // Shows the part's own options in their given order and refreshes the row's label
            // after a pick.
            pickOption(container.context, field, field.options, viewModel) {
                showPicked(binding, field, field.placeholder, field.label())
            }
        }
        // The value view is the focus target for this part.
        return binding.value
    }

    override fun requestFocus() {
        firstField?.requestFocus()
    }
}

/** Address parts; [contentRootView] is the form's root view. */
internal class InputAddressComponentItem(
    info: InputAddressComponentInfo, viewModel: Form2ViewModel, lifecycleOwner: LifecycleOwner,
    @Suppress("UNUSED_PARAMETER") contentRootView: ViewGroup,
) : InputGroupComponentItem(info, info.fields, viewModel, lifecycleOwner)

/** Name parts; [contentRootView] is the form's root view. */
internal class InputNameComponentItem(
    info: InputNameComponentInfo, viewModel: Form2ViewModel, lifecycleOwner: LifecycleOwner,
    @Suppress("UNUSED_PARAMETER") contentRootView: ViewGroup,
) : InputGroupComponentItem(info, info.fields, viewModel, lifecycleOwner)
