/*
 * Shop choice row built on the select component inside info. When the dialog opens, options are
 * sorted by distance from the view model's latest location, matched to shops by value. With no
 * location they keep their given order.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.location.Location
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputSelectComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputShopSelectComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/** A shop choice; the list is ordered by distance once the view model knows the current location. */
internal class InputShopSelectComponentItem(
    private val info: InputShopSelectComponentInfo,
    private val viewModel: Form2ViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val activity: FragmentActivity,
) : BaseInputComponentItem<ItemForm2InputSelectComponentBinding>(info.select) {
    private var valueView: TextView? = null

    override fun getLayout() = R.layout.item_form2_input_select_component

    override fun bind(viewBinding: ItemForm2InputSelectComponentBinding) {
        valueView = viewBinding.value
        val select = info.select
        bindPickerRow(viewBinding, select, select.placeholder, select.label(), viewModel, lifecycleOwner) {
            // The location is read on each tap, so the order follows the latest fix, and the
            // activity serves as the dialog context.
            pickOption(activity, select, sortedOptions(viewModel.currentLocation.value), viewModel) {
                showPicked(viewBinding, select, select.placeholder, select.label())
            }
        }
    }

    private fun sortedOptions(location: Location?): List<InputSelectComponentInfo.Option> {
        if (location == null) return info.select.options
        val distances = info.shops.associate { shop ->
            val result = FloatArray(1)
            // distanceBetween writes the distance in meters into result[0], and the map is keyed
            // by each shop's value.
            Location.distanceBetween(location.latitude, location.longitude, shop.latitude, shop.longitude, result)
            shop.value to result[0]
        }
        // Options without a matching shop go last, and sortedBy is stable, so ties keep their
        // order. Shops at 1200 m and 300 m list the 300 m shop first.
        return info.select.options.sortedBy { distances[it.value] ?: Float.MAX_VALUE }
    }

    override fun requestFocus() {
        valueView?.requestFocus()
    }
}
