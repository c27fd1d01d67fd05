/*
 * Data binding adapter that derives a CardView's corner radius from its laid-out size.
 */
package li.yapp.sdk.view.binding

import androidx.cardview.widget.CardView
import androidx.core.view.doOnLayout
import androidx.databinding.BindingAdapter

/** Corner radius as [percent] of the card's shorter side (50 makes the short ends fully round). */
@BindingAdapter("cardCornerRadiusPercent")
fun setCardCornerRadiusPercent(view: CardView, percent: Float) {
    // Waits for layout, because width and height are 0 before it; for example, a 200x80 card with
    // 50 gets a radius of 80 * 50 / 100 = 40 px.
    view.doOnLayout { view.radius = minOf(it.width, it.height) * percent / 100f }
}
