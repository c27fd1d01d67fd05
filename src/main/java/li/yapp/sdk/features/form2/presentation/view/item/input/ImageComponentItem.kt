/*
 * Grid item for one image component: each bind passes the image view and info.imageUrl to
 * loadImage, and the cell spans info.widthPercent of the columns.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2ImageComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo
import li.yapp.sdk.view.binding.loadImage

internal class ImageComponentItem(private val info: ImageComponentInfo) : BaseComponentItem<ItemForm2ImageComponentBinding>(info.widthPercent) {
    override fun getLayout() = R.layout.item_form2_image_component

    override fun bind(viewBinding: ItemForm2ImageComponentBinding) {
        loadImage(viewBinding.image, info.imageUrl)
    }
}
