package li.yapp.sdk.features.point2.presentation.view

import android.view.ViewTreeObserver
import li.yapp.sdk.databinding.CellPointCardBinding
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.view.binding.loadImage

/** Loads the cell image once the cell's content container has a size, then removes itself. */
class CellImageLayoutListener(
    private val cellBinding: CellPointCardBinding,
    private val component: PointCardLayout.Component
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val container = cellBinding.contentContainer
        if (container.width == 0 || container.height == 0) return
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        loadImage(cellBinding.image, component.componentAppearance.imageUrl)
    }
}
