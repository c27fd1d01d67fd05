package li.yapp.sdk.features.form2.presentation.viewmodel.validator

import android.app.Application
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo

/** Required choice, and the value must be one of the options. */
class InputSelectComponentValidator(private val application: Application) {
    fun validate(info: InputSelectComponentInfo): List<String> = when {
        info.value.isEmpty() -> if (info.required) listOf(application.getString(R.string.form2_error_select_required)) else emptyList()
        info.options.none { it.value == info.value } -> listOf(application.getString(R.string.form2_error_select_invalid))
        else -> emptyList()
    }
}
