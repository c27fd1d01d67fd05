/*
 * Maps select components to their domain form, and maps shop selects to the same select plus a
 * shop list built from the options that carry coordinates.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import li.yapp.sdk.features.form2.data.api.ComponentJson
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputShopSelectComponentInfo

class BottomSheetParamsMapper(application: Application) : ParamsMapper(application) {
    fun map(json: ComponentJson): InputSelectComponentInfo {
        val p = json.params
        return InputSelectComponentInfo(
            width(json), json.id.orEmpty(), p?.title.orEmpty(), p?.required == true, p?.readonly == true,
            inputAppearance(p?.appearance), p?.placeholder.orEmpty(),
            p?.options.orEmpty().filter { it.value != null }.map { InputSelectComponentInfo.Option(it.value!!, it.label ?: it.value) },
            p?.value.orEmpty(),
        )
    }
}

class BottomSheetShopParamsMapper(application: Application, private val bottomSheetParamsMapper: BottomSheetParamsMapper) : ParamsMapper(application) {
    fun map(json: ComponentJson) = InputShopSelectComponentInfo(
        bottomSheetParamsMapper.map(json),
        json.params?.options.orEmpty().mapNotNull { o ->
            if (o.value != null && o.latitude != null && o.longitude != null) InputShopSelectComponentInfo.Shop(o.value, o.latitude, o.longitude) else null
        },
    )
}
