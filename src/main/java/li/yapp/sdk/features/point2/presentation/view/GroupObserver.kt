package li.yapp.sdk.features.point2.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import li.yapp.sdk.databinding.CellPointCardBinding
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout

/** Fills [container] with one equally wide cell per component of the group; no group hides it. */
internal class GroupObserver(
    private val fragment: YLPointCardContentFragment,
    private val container: ViewGroup
) : Observer<PointCardLayout.Group?> {

    override fun onChanged(group: PointCardLayout.Group?) {
        container.removeAllViews()
        container.visibility = if (group == null) View.GONE else View.VISIBLE
        val inflater = LayoutInflater.from(container.context)
        group?.components?.forEach { component ->
            val cell = CellPointCardBinding.inflate(inflater, container, false)
            container.addView(cell.root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            fragment.setCellImage(cell, component)
            component.point?.let { fragment.addPointTextView(cell, it) }
            component.link?.let { link ->
                cell.root.setOnClickListener {
                    (fragment.parentFragment as? YLPointCardFragment)?.viewModel?.openLink(link)
                }
            }
        }
    }
}
