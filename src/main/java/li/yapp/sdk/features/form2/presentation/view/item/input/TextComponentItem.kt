/*
 * Grid item that shows one static text with its color, size, alignment and weight.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2TextComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo

internal class TextComponentItem(private val info: TextComponentInfo) : BaseComponentItem<ItemForm2TextComponentBinding>(info.widthPercent) {
    override fun getLayout() = R.layout.item_form2_text_component

    override fun bind(viewBinding: ItemForm2TextComponentBinding) {
        viewBinding.text.apply {
            text = info.text
            setTextColor(info.appearance.color)
            textSize = info.appearance.size
            textAlignment = info.appearance.align.viewTextAlign
            // A null family with a style gives the default typeface in that style.
            setTypeface(null, info.appearance.weight.viewStyle)
        }
    }
}
