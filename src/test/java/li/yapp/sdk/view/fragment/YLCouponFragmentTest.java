/*
 * Runs the coupon tab end to end under Robolectric. Each test opens the coupon link in the main
 * activity and finds the list fragment nested under the root fragment. It taps rows and builds the
 * detail activity from the intent each tap records. The first test checks that the list's view
 * model comes from Hilt's factory with two coupons, reads the detail's three texts, uses the first
 * coupon and waits for its row to show the used suffix. The second test uses the second coupon,
 * reopens it to find it still used, and finds the first one still enabled.
 */
package li.yapp.sdk.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import li.yapp.sdk.AppDriver;
import li.yapp.sdk.R;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.viewmodel.fragment.YLCouponViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YLCouponFragmentTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * The fragment in R.id.content is found first, and its child manager holds the fragment in
     * R.id.content_fragment; if the first lookup finds nothing, the next line throws a
     * NullPointerException.
     */
    private static Fragment shown(FragmentActivity activity) {
        Fragment root = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return root.getChildFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /** Taps the list's row as a person would and returns the coupon detail it opens. */
    private static YLCouponDetailFragment tap(Activity main, ListView list, int position) {
        // performItemClick needs a row view, so the adapter builds a fresh one; the position is
        // also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polls for, and the wait ends once
        // the main activity has started another activity.
        AppDriver.idleUntil("the detail", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        // Robolectric only records the started intent without launching it, so the detail activity
        // is built and set up from that intent here.
        YLFragmentBaseActivity detail = Robolectric.buildActivity(YLFragmentBaseActivity.class, started[0]).setup().get();
        AppDriver.settle();
        return (YLCouponDetailFragment) shown(detail);
    }

    /** The detail's title, content and "use" button. */
    private static TextView view(YLCouponDetailFragment detail, int index) {
        // Children are read by index, so this breaks if the detail layout moves the title, content
        // or button away from 0, 1 and 2.
        return (TextView) ((ViewGroup) detail.getView()).getChildAt(index);
    }

    @Test
    public void couponLinkShowsTheListWhoseCouponOpensItsDetailAndIsUsed() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        driver.open(main, "native:///tab/coupon/1");
        YLCouponFragment coupons = (YLCouponFragment) shown(main);
        assertTrue(coupons.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
        assertEquals(2, new ViewModelProvider(coupons).get(YLCouponViewModel.class).getCoupons().getValue().size());
        ListView list = (ListView) coupons.getView();

        YLCouponDetailFragment detail = tap(main, list, 0);
        assertEquals("10% off", view(detail, 0).getText().toString());
        assertEquals("Show this coupon at the register.", view(detail, 1).getText().toString());
        TextView use = view(detail, 2);
        assertEquals("Use", use.getText().toString());
        use.performClick();
        assertEquals("Used", use.getText().toString());
        assertFalse(use.isEnabled());
        // The row is polled rather than asserted at once, since the list may change after the
        // button has already updated.
        AppDriver.idleUntil("the list marks it used", () -> "10% off (Used)".equals(list.getAdapter().getItem(0)));
        assertEquals("Free drink", list.getAdapter().getItem(1));
    }

    @Test
    public void usedCouponStaysUsedInTheNextDetailWhileOthersStayUsable() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        driver.open(main, "native:///tab/coupon/1");
        ListView list = (ListView) shown(main).getView();
        // The second coupon is used first, so the reopened detail below must show it as used while
        // the first coupon stays usable.
        view(tap(main, list, 1), 2).performClick();

        TextView again = view(tap(main, list, 1), 2);
        assertEquals("Used", again.getText().toString());
        assertFalse(again.isEnabled());
        assertTrue(view(tap(main, list, 0), 2).isEnabled());
    }
}
