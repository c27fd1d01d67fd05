package li.yapp.sdk.features.form2.presentation.viewmodel.validator

import android.app.Application
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo

/** Required date, a valid yyyy-MM-dd, and within minDate..maxDate when given. */
class InputDateComponentValidator(private val application: Application) {
    fun validate(info: InputDateComponentInfo): List<String> {
        val value = info.value
        if (value.isEmpty()) {
            return if (info.required) listOf(application.getString(R.string.form2_error_select_required)) else emptyList()
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
        val date = try { format.parse(value) } catch (e: ParseException) { null }
            ?: return listOf(application.getString(R.string.form2_error_date))
        val min = info.minDate?.let { runCatching { format.parse(it) }.getOrNull() }
        val max = info.maxDate?.let { runCatching { format.parse(it) }.getOrNull() }
        return if ((min != null && date.before(min)) || (max != null && date.after(max))) {
            listOf(application.getString(R.string.form2_error_date_range))
        } else emptyList()
    }
}
