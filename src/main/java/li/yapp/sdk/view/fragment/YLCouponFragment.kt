/*
 * Lists a tab's coupons and opens one on tap. The titles come from the view model's LiveData. The
 * bus subscription, held from onCreate to onDestroy, turns a YLReloadCouponFragmentEvent posted by
 * the detail screen into a forced reload, which the observer of the current view then shows.
 */
package li.yapp.sdk.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.event.YLReloadCouponFragmentEvent
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.viewmodel.fragment.YLCouponViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The coupon list of a tab; used coupons are marked, and a coupon opens its detail. */
@AndroidEntryPoint
class YLCouponFragment : Hilt_YLCouponFragment() {
    private val viewModel: YLCouponViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        val used = getString(R.string.coupon_used)
        viewModel.coupons.observe(viewLifecycleOwner, Observer { coupons ->
            val titles = coupons.map { it.title.orEmpty() + if (it.used) " ($used)" else "" }
            // Each row shows the title, plus the coupon_used text in parentheses for a used
            // coupon; a null title shows just that marker.
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, titles)
            // The click listener is set again on every emission, so position always indexes the
            // same list the adapter shows; a coupon without a url ignores the tap.
            list.setOnItemClickListener { _, _, position, _ ->
                coupons[position].url?.let { YLRouter.redirectToActivity(this, YLCommonEntry.makeFakeEntry(it)) }
            }
        })
        tabbarLink?._href?.let { viewModel.load(it) }
        return list
    }

    @Subscribe
    fun onReloadCouponFragmentEvent(event: YLReloadCouponFragmentEvent) {
        // force bypasses the view model's check that skips loading once a list is held.
        tabbarLink?._href?.let { viewModel.load(it, true) }
    }
}
