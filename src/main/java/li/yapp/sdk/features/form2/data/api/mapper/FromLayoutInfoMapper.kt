/*
 * Turns the whole layout response into domain pages, rows and components, keeping their order.
 * Each component goes to the mapper for its type. Missing ids and titles become empty strings, and
 * missing lists become empty lists.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import li.yapp.sdk.features.form2.data.api.ComponentJson
import li.yapp.sdk.features.form2.data.api.Form2LayoutJson
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.components.ComponentInfo

/** Maps the form2 API layout into [FormLayoutInfo]; unknown component types and empty rows are dropped. */
class FromLayoutInfoMapper(
    application: Application,
    private val textParamsMapper: TextParamsMapper,
    private val imageParamsMapper: ImageParamsMapper,
    private val inputTextParamsMapper: InputTextParamsMapper,
    private val bottomSheetParamsMapper: BottomSheetParamsMapper,
    private val bottomSheetShopParamsMapper: BottomSheetShopParamsMapper,
    private val dateParamsMapper: DateParamsMapper,
    private val addressParamsMapper: AddressParamsMapper,
    private val nameParamsMapper: NameParamsMapper,
) : ParamsMapper(application) {

    fun map(json: Form2LayoutJson) = FormLayoutInfo(
        json.id.orEmpty(), json.title.orEmpty(),
        json.pages.orEmpty().map { page ->
            FormLayoutInfo.Page(page.rows.orEmpty()
                .map { row -> FormLayoutInfo.Row(row.components.orEmpty().mapNotNull(::component)) }
                .filter { it.components.isNotEmpty() })
        },
    )

    /**
     * A null or unrecognised type yields null, which mapNotNull in map then drops.
     */
    private fun component(json: ComponentJson): ComponentInfo? = when (json.type) {
        "text" -> textParamsMapper.map(json)
        "image" -> imageParamsMapper.map(json)
        "input_text" -> inputTextParamsMapper.map(json)
        "input_date" -> dateParamsMapper.map(json)
        "input_address" -> addressParamsMapper.map(json)
        "input_name" -> nameParamsMapper.map(json)
        "input_select" -> bottomSheetParamsMapper.map(json)
        "input_shop_select" -> bottomSheetShopParamsMapper.map(json)
        else -> null
    }
}
