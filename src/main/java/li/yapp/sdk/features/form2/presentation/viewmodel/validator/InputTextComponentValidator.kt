package li.yapp.sdk.features.form2.presentation.viewmodel.validator

import android.app.Application
import android.util.Patterns
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo.Type

/** Returns the error messages of a text input: required, format of its type, max length. */
class InputTextComponentValidator(private val application: Application) {
    fun validate(info: InputTextComponentInfo): List<String> {
        val value = info.value
        if (value.isEmpty()) {
            return if (info.required) listOf(application.getString(R.string.form2_error_required)) else emptyList()
        }
        val messages = mutableListOf<String>()
        when (info.type) {
            is Type.Number -> if (!value.all { it in '0'..'9' }) messages += application.getString(R.string.form2_error_number)
            Type.Email -> if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) messages += application.getString(R.string.form2_error_email)
            Type.Tel -> if (!Patterns.PHONE.matcher(value).matches()) messages += application.getString(R.string.form2_error_tel)
            else -> Unit
        }
        if (info.maxLength > 0 && value.length > info.maxLength) {
            messages += application.getString(R.string.form2_error_max_length, info.maxLength)
        }
        return messages
    }
}
