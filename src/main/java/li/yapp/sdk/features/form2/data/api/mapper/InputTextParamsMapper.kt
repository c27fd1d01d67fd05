/*
 * Maps text, date, address and name input components. Address and name are composites whose parts
 * come from params.fields. Each part is mapped by the text mapper, or, for an address part of type
 * input_select, by the select mapper. A part therefore takes its own width, appearance and
 * required flag from its own JSON.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import li.yapp.sdk.features.form2.data.api.ComponentJson
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputNameComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo.Type

class InputTextParamsMapper(application: Application) : ParamsMapper(application) {
    fun map(json: ComponentJson): InputTextComponentInfo {
        val p = json.params
        // A missing or unknown inputType falls back to plain text. The camera is on only when
        // enableCamera is true, while the password toggle is on unless it is explicitly false.
        val type = when (p?.inputType) {
            "number" -> Type.Number(p.enableCamera == true)
            "password" -> Type.Password(p.enableVisibilityToggle != false)
            "email" -> Type.Email
            "tel" -> Type.Tel
            else -> Type.Text
        }
        return InputTextComponentInfo(
            width(json), json.id.orEmpty(), p?.title.orEmpty(), p?.required == true, p?.readonly == true,
            inputAppearance(p?.appearance), p?.placeholder.orEmpty(), p?.value.orEmpty(), p?.maxLength ?: 0, type,
        )
    }
}

class DateParamsMapper(application: Application) : ParamsMapper(application) {
    fun map(json: ComponentJson): InputDateComponentInfo {
        val p = json.params
        return InputDateComponentInfo(
            width(json), json.id.orEmpty(), p?.title.orEmpty(), p?.required == true, p?.readonly == true,
            inputAppearance(p?.appearance), p?.placeholder.orEmpty(), p?.value.orEmpty(), p?.minDate, p?.maxDate,
        )
    }
}

/** Address parts: input_select parts become selects, the others text fields. */
class AddressParamsMapper(
    application: Application,
    private val inputTextParamsMapper: InputTextParamsMapper,
    private val bottomSheetParamsMapper: BottomSheetParamsMapper,
) : ParamsMapper(application) {
    fun map(json: ComponentJson) = InputAddressComponentInfo(
        width(json), json.id.orEmpty(), json.params?.title.orEmpty(), inputAppearance(json.params?.appearance),
        json.params?.fields.orEmpty().map {
            if (it.type == "input_select") bottomSheetParamsMapper.map(it) else inputTextParamsMapper.map(it)
        },
    )
}

class NameParamsMapper(application: Application, private val inputTextParamsMapper: InputTextParamsMapper) : ParamsMapper(application) {
    fun map(json: ComponentJson) = InputNameComponentInfo(
        width(json), json.id.orEmpty(), json.params?.title.orEmpty(), inputAppearance(json.params?.appearance),
        json.params?.fields.orEmpty().map { inputTextParamsMapper.map(it) },
    )
}
