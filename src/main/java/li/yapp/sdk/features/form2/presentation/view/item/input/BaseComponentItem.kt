/*
 * Base for a form grid item whose subclasses bind without the adapter position.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.databinding.BindableItem
import kotlin.math.roundToInt

/** A form component row item; it spans [widthPercent] of the grid's columns. */
abstract class BaseComponentItem<T : ViewDataBinding>(private val widthPercent: Float) : BindableItem<T>() {

    abstract fun bind(viewBinding: T)

    override fun bind(viewBinding: T, position: Int) = bind(viewBinding)

    /**
     * The fraction times the column count, rounded and kept within 1..spanCount: 0.5 of 4 columns
     * gives 2, and 0.1 of 4 rounds to 0, which is raised to 1.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int =
        (widthPercent * spanCount).roundToInt().coerceIn(1, spanCount)
}
