/*
 * Shows one coupon in views built in code and lets the user use it. The view model holds the
 * coupon; the fragment observes it and asks it to load the tab link's address. On a tap, the
 * fragment marks the coupon used and posts a reload event, which YLCouponFragment answers by
 * fetching its list again.
 */
package li.yapp.sdk.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.event.YLReloadCouponFragmentEvent
import li.yapp.sdk.viewmodel.fragment.YLCouponDetailViewModel
import org.greenrobot.eventbus.EventBus

/** One coupon: its title, its content and a button that uses it once. */
@AndroidEntryPoint
class YLCouponDetailFragment : Hilt_YLCouponDetailFragment() {
    private val viewModel: YLCouponDetailViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context)
        val content = TextView(context)
        val use = Button(context)
        use.setOnClickListener {
            viewModel.use()
            EventBus.getDefault().post(YLReloadCouponFragmentEvent())
        }
        // The observer is bound to the view's lifecycle, so a rebuilt view gets the retained
        // coupon again and the old observer goes away.
        viewModel.coupon.observe(viewLifecycleOwner, Observer { coupon ->
            title.text = coupon.title
            content.text = coupon.content
            use.setText(if (coupon.used) R.string.coupon_used else R.string.coupon_use)
            // A used coupon leaves the button disabled, so use() is not called twice from here.
            use.isEnabled = !coupon.used
        })
        tabbarLink?._href?.let { viewModel.load(it) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(content)
            addView(use)
        }
    }
}
