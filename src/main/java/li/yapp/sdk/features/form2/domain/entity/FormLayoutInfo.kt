/*
 * Holds a mapped form as pages of rows of components, in response order.
 */
package li.yapp.sdk.features.form2.domain.entity

import li.yapp.sdk.features.form2.domain.entity.components.ComponentInfo

data class FormLayoutInfo(val id: String, val title: String, val pages: List<Page>) {
    data class Page(val rows: List<Row>)
    data class Row(val components: List<ComponentInfo>)
}
