/*
 * Maps static text and image components; missing text or a missing image URL becomes an empty
 * string, and text uses the 16 sp default size.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import li.yapp.sdk.features.form2.data.api.ComponentJson
import li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo

class TextParamsMapper(application: Application) : ParamsMapper(application) {
    fun map(json: ComponentJson) =
        TextComponentInfo(width(json), json.params?.text.orEmpty(), textAppearance(json.params?.appearance))
}

class ImageParamsMapper(application: Application) : ParamsMapper(application) {
    fun map(json: ComponentJson) = ImageComponentInfo(width(json), json.params?.imageUrl.orEmpty())
}
