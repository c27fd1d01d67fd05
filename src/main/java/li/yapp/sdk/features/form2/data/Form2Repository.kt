/*
 * Fetches a form's layout by id and converts the decoded API response into the domain layout
 * through the mapper, inside the same Single.
 */
package li.yapp.sdk.features.form2.data

import io.reactivex.Single
import li.yapp.sdk.features.form2.data.api.Form2LayoutJson
import li.yapp.sdk.features.form2.data.api.mapper.FromLayoutInfoMapper
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.model.api.YLService

class Form2Repository(private val service: YLService, private val mapper: FromLayoutInfoMapper) {
    /** Loads the layout of form [id] from `form2/<id>`. */
    fun getLayout(id: String): Single<FormLayoutInfo> =
        service.get("form2/$id", Form2LayoutJson::class.java).map { mapper.map(it) }
}
