/*
 * Shows one page of a multi-page form as a grid RecyclerView of component items built from the
 * page's layout rows, taken from the parent pager's view model. onViewCreated turns each component
 * into an item, links the input items in order, sizes the grid from the components' widths and
 * adds listeners for centring and scroll restore. onResume asks for location permission when the
 * page has a shop-select component and passes the last known location to the view model once
 * granted. onSelected, called from outside, focuses an input item after the next layout pass,
 * scrolling to it first when it lies below the visible rows.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.math.max
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputNameComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputShopSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo
import li.yapp.sdk.features.form2.presentation.view.item.input.BaseComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.BaseInputComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.ImageComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputAddressComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputDateComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputNameComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputSelectComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputShopSelectComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputTextComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.TextComponentItem
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.view.extension.OnSoftKeyBoardStateChangeListener
import li.yapp.sdk.view.extension.addSoftKeyboardStateChangeListener
import li.yapp.sdk.view.extension.doOnSoftKeyboardOpened
import li.yapp.sdk.view.extension.removeSoftKeyboardStateChangeListener

/**
 * Holds the RecyclerView, the items built for the page and the last scroll position, all shared
 * between the view setup, focus and keyboard callbacks.
 */
internal class Form2InputPageFragment : Fragment() {

    /**
     * Set only in onCreateView; the focus, scroll and padding code all do nothing while it is
     * null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Index and pixel offset of the first visible row, updated on every scroll and reapplied when
     * the soft keyboard opens.
     */
    private var savedPosition: Int = 0
    private var savedOffset: Int = 0
    /**
     * Created on the first granted permission result and reused after that.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Fails unless the parent fragment is a Form2InputPagerFragment, so this page must live inside
     * that pager.
     */
    val viewModel: Form2ViewModel by lazy { (parentFragment as Form2InputPagerFragment).viewModel }
    /**
     * Throws if the fragment was not made through newInstance or if the view model has no page at
     * the stored index.
     */
    private val page: FormLayoutInfo.Page by lazy {
        val arguments = arguments ?: throw IllegalStateException()
        val pageIndex = arguments.getInt(KEY_PAGE_INDEX)
        viewModel.pages.value?.get(pageIndex) ?: throw IllegalStateException()
    }

    /**
     * Every built item in row order; its indexes are the adapter positions used for scrolling.
     */
    private val componentItems: MutableList<BaseComponentItem<out ViewDataBinding>> = mutableListOf()
    /**
     * The subset of componentItems that accept input, in the same order, used for focus and
     * next-field linking.
     */
    private val inputComponentItems: MutableList<BaseInputComponentItem<out ViewDataBinding>> = mutableListOf()
    /**
     * Kept so onDestroyView can remove the same listener that onViewCreated added to the activity.
     */
    private var softKeyboardListener: OnSoftKeyBoardStateChangeListener? = null

    /**
     * Padding is applied to the sides and bottom only; the top padding is set later by
     * AdjustComponentPositionListener, and clipToPadding false lets rows scroll into the padded
     * area.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = RecyclerView(requireContext()).also {
        recyclerView = it
        val standardPadding = resources.getDimensionPixelSize(R.dimen.form2_screen_side_padding)
        it.setPadding(
            standardPadding, 0, standardPadding,
            resources.getDimensionPixelSize(R.dimen.form2_input_page_bottom_padding)
        )
        it.clipToPadding = false
    }

    /**
     * Removes the keyboard listener so it stops calling this fragment after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        softKeyboardListener?.let {
            activity?.removeSoftKeyboardStateChangeListener(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Code 10 is handled here for both a real permission result and the direct call from
            // onResume.
            10 -> {
                // Location is read only when the result counts as granted and a location
                // permission is among those listed, so the empty array onResume passes for a page
                // without shop-select components fetches nothing.
                if (YLPermissionHelper.isGranted(grantResults) && (permissions.contains(YLPermissionHelper.Permission.ACCESS_COARSE_LOCATION.value) || permissions.contains(YLPermissionHelper.Permission.ACCESS_FINE_LOCATION.value))) {
                    (fusedLocationClient ?: run {
                        // The client is created lazily and stored; the last known location is sent
                        // to the view model only on success.
                        LocationServices.getFusedLocationProviderClient(requireActivity()).also { fusedLocationClient=it }
                    }).lastLocation.addOnSuccessListener { location ->
                        viewModel.setCurrentLocation(location)
                    }
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Runs on every resume, so returning from the system permission dialog checks the permissions
     * again.
     */
    override fun onResume() {
        super.onResume()
        // Gathers one fine-location permission per shop-select component on the page; every other
        // component type adds nothing.
        val requiredPermissions = page.rows.flatMap { it.components }.map {
            when (it) {
                is InputShopSelectComponentInfo -> listOf(YLPermissionHelper.Permission.ACCESS_FINE_LOCATION)
                else -> emptyList()
            }
        }.flatten()
        // If no request is needed, the else branch behaves as if all permissions were granted and
        // goes straight to reading the location.
        if (requiredPermissions.isNotEmpty() && YLPermissionHelper.isShouldRequestPermission(requireActivity(), requiredPermissions)) {
            YLPermissionHelper.requestPermissions(
                this,
                requiredPermissions,
                true
            )
        } else {
            onRequestPermissionsResult(
                10,
                requiredPermissions.map { it.value }.toTypedArray(),
                requiredPermissions.map { PackageManager.PERMISSION_GRANTED }.toIntArray()
            )
        }
    }

    /**
     * Waits for the view's next post so the items are laid out before their positions are read.
     */
    fun onSelected() {
        // 描画タスク終了後にフォーカス処理する
        view?.post {
            // 表示すると同時にフォーカスが必要になっているものを優先する
            val itemToFocus = inputComponentItems.firstOrNull { it.target == viewModel.focusComponent } ?: inputComponentItems.filterNot { it.readonly }.getOrNull(0)
            itemToFocus?.let { focusItem ->
                val onFocusStart: (Int) -> Unit = { position ->
                    focusItem.requestFocus()
                    if (position > 0) {
                        activity?.doOnSoftKeyboardOpened {
                            // キーボード表示後に対象項目までスクロールし直す
                            smoothScrollTo(position) {}
                        }
                    }
                }
                // focusItem comes from inputComponentItems, which is drawn from componentItems, so
                // this index is never -1.
                val positionToFocus = componentItems.indexOf(focusItem)
                val layoutManager = recyclerView?.layoutManager as? GridLayoutManager
                // With no grid layout manager the limit falls back to 0, so any item past position
                // 0 is scrolled to before it gets focus.
                if (positionToFocus > (layoutManager?.findLastVisibleItemPosition() ?: 0)) {
                    smoothScrollTo(positionToFocus) { onFocusStart(positionToFocus) }
                } else {
                    onFocusStart(positionToFocus)
                }
            }
        }
    }

    /**
     * onComplete runs only once the smooth scroll stops, so focus and keyboard handling start when
     * the target row is already in place.
     */
    private fun smoothScrollTo(positionToFocus: Int, onComplete: () -> Unit) {
        // 次のUIループ(post)でスクロールを走らせる
        recyclerView?.post {
            recyclerView?.layoutManager?.let {
                // Doubling the time per pixel makes the scroll take twice as long as the default.
                val scroller = object : LinearSmoothScroller(context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // スクロール速度を半分にする
                        return super.calculateSpeedPerPixel(displayMetrics) * 2
                    }

                    // The extra 100 ms delay after stopping lets the final layout settle before
                    // onComplete runs.
                    override fun onStop() {
                        super.onStop()
                        recyclerView?.postDelayed({ onComplete() }, 100L)
                    }

                    // Places the target row at the top of the list instead of the nearest edge.
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                scroller.targetPosition = positionToFocus
                it.startSmoothScroll(scroller)
            }
        }
    }

    /**
     * A page without rows gets no adapter, listeners or items; this early return also keeps reduce
     * from failing on an empty list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (page.rows.isEmpty()) {
            return
        }

        // Widths are scaled by 1000 and reduced to their greatest common divisor; for widths 0.5
        // and 0.25 this gives 500 and 250 with a divisor of 250.
        val divisionNumber = page.rows.flatMap { it.components }.map { (it.widthPercent * 1000).toInt().toBigInteger() }.reduce { total, next -> total.gcd(next) }
        componentItems.clear()
        componentItems.addAll(page.rows.flatMap {
            it.components.mapNotNull { component ->
                when (component) {
                    is TextComponentInfo -> TextComponentItem(component)
                    is ImageComponentInfo -> ImageComponentItem(component)
                    is InputTextComponentInfo -> InputTextComponentItem(component, viewModel, viewLifecycleOwner, requireActivity().findViewById<View>(R.id.form_content_root) as ViewGroup)
                    is InputDateComponentInfo -> InputDateComponentItem(component, viewModel, viewLifecycleOwner)
                    is InputAddressComponentInfo -> InputAddressComponentItem(component, viewModel, viewLifecycleOwner, requireActivity().findViewById<View>(R.id.form_content_root) as ViewGroup)
                    is InputNameComponentInfo -> InputNameComponentItem(component, viewModel, viewLifecycleOwner, requireActivity().findViewById<View>(R.id.form_content_root) as ViewGroup)
                    is InputSelectComponentInfo -> InputSelectComponentItem(component, viewModel, viewLifecycleOwner)
                    is InputShopSelectComponentInfo -> InputShopSelectComponentItem(component, viewModel, viewLifecycleOwner, requireActivity())
                    else -> null
                }
            }
        })
        // Both lists are cleared first so a recreated view does not add items twice.
        inputComponentItems.clear()
        // 入力可能コンポーネントの接続
        inputComponentItems.addAll(componentItems.filterIsInstance(BaseInputComponentItem::class.java))
        // Every input item except the last is told a further input item follows it.
        inputComponentItems.forEachIndexed { i, item ->
            item.setHasNextInputComponent(i < inputComponentItems.size - 1)
        }

        val adapter = Adapter()
        // Continuing the example, 1000 / 250 gives 4 grid columns, so a 0.25-wide component can
        // fill one column and a 0.5-wide one two.
        adapter.spanCount = 1000 / divisionNumber.toInt()
        adapter.addAll(componentItems)
        recyclerView?.let { rv ->
            val layoutManager = GridLayoutManager(requireContext(), adapter.spanCount)
            // Each row's span width comes from the adapter's span size lookup.
            layoutManager.setSpanSizeLookup(adapter.spanSizeLookup)
            rv.layoutManager = layoutManager
            rv.adapter = adapter

            // 縦方向に均等に配置する
            if (componentItems.isNotEmpty()) {
                // Registered only when there are items, since the listener reads child views to
                // work out the top padding.
                rv.viewTreeObserver.addOnPreDrawListener(AdjustComponentPositionListener(this, rv))
            }
            // Saves the first visible position and its offset below the top padding; the keyboard
            // listener reapplies them when the keyboard opens.
            rv.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // キーボード表示時に復元するため、スクロール位置を保存する
                    savedPosition = (recyclerView.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                    val topView: View? = recyclerView.getChildAt(0)
                    savedOffset = if (topView != null) topView.top - recyclerView.paddingTop else 0
                }
            })
        }
        // When the keyboard opens, the list is put back at the last scroll position recorded by
        // the scroll listener.
        val listener = object : OnSoftKeyBoardStateChangeListener(requireActivity()) {
            override fun onOpened() {
                (recyclerView?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(savedPosition, savedOffset)
            }
        }
        activity?.addSoftKeyboardStateChangeListener(listener)
        softKeyboardListener = listener
    }

    /**
     * Sets the top padding once, on the first draw that has children, so the content sits lower in
     * the available height.
     */
    private class AdjustComponentPositionListener(private val fragment: Form2InputPageFragment, private val recyclerView: RecyclerView)
        : ViewTreeObserver.OnPreDrawListener {
        private var positionAdjusted = false

        override fun onPreDraw(): Boolean {
            // Removing the listener and setting the flag make sure the adjustment runs only once.
            if (recyclerView.childCount > 0 && !positionAdjusted) {
                recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                positionAdjusted = true

                // The space is halved when any editable item exists, leaving room for the
                // keyboard.
                val inputAvailable = fragment.inputComponentItems.any { !it.readonly }
                val newPaddingTop = fragment.calculatePaddingTop(recyclerView, inputAvailable)

                // With a positive padding, a callback recomputes the padding whenever an item
                // view's height changes after layout.
                if (newPaddingTop > 0) {
                    (recyclerView.adapter as Adapter).let {
                        it.layoutChangeCallback = { _, newRect, oldRect ->
                            if (newRect.height() != oldRect.height()) {
                                recyclerView.setPadding(
                                    recyclerView.paddingLeft,
                                    max(fragment.calculatePaddingTop(recyclerView, inputAvailable), 0),
                                    recyclerView.paddingRight, recyclerView.paddingBottom
                                )
                            }

                        }
                    }
                }

                // Changing the padding also scrolls back to the first row while keeping the same
                // layout manager.
                if (newPaddingTop != recyclerView.paddingTop) {
                    recyclerView.setPadding(
                        recyclerView.paddingLeft, max(newPaddingTop, 0),
                        recyclerView.paddingRight, recyclerView.paddingBottom
                    )
                    // LayoutManagerを維持したままのスクロール位置更新とする
                    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                    // Returning false cancels this draw so the next pass draws with the new
                    // padding.
                    return false
                }
            }
            return true
        }
    }

    /**
     * Worked case: window height 2000, top offset 100 and bottom padding 100 leave 1800, halved to
     * 900 with input; a last child bottom of 500 gives (900 - 500) / 2 = 200, minus a first-child
     * top margin of 10, so 190.
     */
    private fun calculatePaddingTop(recyclerView: RecyclerView, inputAvailable: Boolean): Int {
        val contentRootHeight = activity?.window?.decorView?.height ?: 0
        val inputPagePaddingBottom = recyclerView.context.resources.getDimensionPixelSize(R.dimen.form2_input_page_global_top_offset)
        // 入力可能フィールドがある場合キーボードを意識したレイアウトになるようにする
        val contentAvailableHeight = if (inputAvailable) (contentRootHeight - inputPagePaddingBottom - recyclerView.paddingBottom) / 2 else contentRootHeight - inputPagePaddingBottom - recyclerView.paddingBottom
        // The current top padding is subtracted so the result measures content height and not
        // where the content sits.
        val lastChildBottom = recyclerView.getChildAt(recyclerView.childCount - 1).bottom - recyclerView.paddingTop
        // The result is clamped to zero, so content taller than the space gets no top padding.
        return max((contentAvailableHeight - lastChildBottom) / 2 - ((recyclerView.getChildAt(0)?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0), 0)
    }

    /**
     * Adds to the Groupie adapter a hook that reports each item view's new and old bounds after a
     * layout change.
     */
    class Adapter : GroupAdapter<GroupieViewHolder>() {
        var layoutChangeCallback: ((v: View, newRect: Rect, oldRect: Rect) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupieViewHolder {
            return super.onCreateViewHolder(parent, viewType).apply {
                // The listener is added once per created view holder, so rebound holders do not
                // stack listeners; it reads layoutChangeCallback on each change, so a callback set
                // later still applies.
                itemView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    layoutChangeCallback?.invoke(v, Rect(left, top, right, bottom), Rect(oldLeft, oldTop, oldRight, oldBottom))
                }
            }
        }
    }

    companion object {
        private const val KEY_PAGE_INDEX = "page_index"

        /**
         * Stores only the page index; the page itself is read later from the parent's view model.
         */
        fun newInstance(pageIndex: Int) = Form2InputPageFragment().apply {
            arguments = Bundle().apply { putInt(KEY_PAGE_INDEX, pageIndex) }
        }
    }
}
