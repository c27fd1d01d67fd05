/*
 * Opens the book tab in YLMainActivity, taps its first item and builds YLBookReaderActivity from
 * the intent the list started. The reader's seek bar and pages are then driven with synthetic
 * touch events and clicks. Dragging the seek bar is expected to widen the pager's offscreen page
 * limit while the finger is down and restore it on release, and a page click toggles the header
 * and footer. A second test opens a book that does not exist, and runs HeaderFooterHider and
 * PagerConfigurer built with 2.
 */
package li.yapp.sdk.features.ebook.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import li.yapp.sdk.AppDriver;
import li.yapp.sdk.R;
import li.yapp.sdk.view.activity.YLMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HeaderFooterHider;
import unnamed.PagerConfigurer;

@RunWith(RobolectricTestRunner.class)
public class YLBookReaderActivityTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private static YLBookReaderActivity follow(Activity from) {
        // One-element array so the polling lambda can keep the intent it consumes, which is then
        // used to build the reader.
        Intent[] started = new Intent[1];
        AppDriver.idleUntil("the reader", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Robolectric records started activities without launching them, so the reader is built
        // from the captured intent and taken through setup by hand.
        YLBookReaderActivity reader = Robolectric.buildActivity(YLBookReaderActivity.class, started[0]).setup().get();
        AppDriver.settle();
        return reader;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and y is half the view height, so only the action
        // and x differ between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void bookOfTheListOpensTheReaderWhoseSeekBarAndTapRunTheRunnables() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        driver.open(main, "native:///tab/book/1");
        Fragment root = main.getSupportFragmentManager().findFragmentById(R.id.content);
        YLBookFragment books = (YLBookFragment) root.getChildFragmentManager().findFragmentById(R.id.content_fragment);
        ListView list = (ListView) books.getView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        YLBookReaderActivity reader = follow(main);
        ViewPager pager = reader.binding.viewPager;
        assertEquals("Sample book", reader.binding.title.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(driver.server.requests.contains("GET /api/tab/book/1?sku=b1"));

        SeekBar seekBar = reader.binding.seekBar;
        // Dragging from x=1 to the full width moves the pager to the last of its two pages, index
        // 1; while the finger is down the offscreen limit is 2, and releasing sets it back to 1
        // with clipping still on for the pager and the root.
        touch(seekBar, MotionEvent.ACTION_DOWN, 1);
        touch(seekBar, MotionEvent.ACTION_MOVE, seekBar.getWidth());
        assertEquals(2, pager.getOffscreenPageLimit());
        assertEquals(1, pager.getCurrentItem());
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth());
        assertEquals(1, pager.getOffscreenPageLimit());
        assertTrue(pager.getClipChildren() && ((ViewGroup) reader.binding.getRoot()).getClipChildren());

        // The first click hides header and footer, which is awaited; the second shows them again,
        // with the footer at full alpha, checked at once.
        pager.getChildAt(0).performClick();
        AppDriver.idleUntil("header and footer hidden", () -> reader.binding.header.getVisibility() == View.INVISIBLE
                && reader.binding.footer.getVisibility() == View.INVISIBLE);
        pager.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, reader.binding.header.getVisibility());
        assertEquals(1f, reader.binding.footer.getAlpha(), 0f);
    }

    @Test
    public void missingBookLeavesTheReaderEmptyAndUnknownModesThrow() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        // Here driver.open returns the reader itself; a sku that names no book leaves it with zero
        // pages and an empty title.
        YLBookReaderActivity reader = (YLBookReaderActivity) driver.open(main, "native:///tab/book/9?sku=none");
        assertEquals(0, reader.binding.viewPager.getAdapter().getCount());
        assertEquals("", reader.binding.title.getText().toString());
        assertThrows(NullPointerException.class, () -> new HeaderFooterHider(2, reader).run());
        assertThrows(NullPointerException.class, () -> new PagerConfigurer(2, new YLBookReaderSeekBarListener(reader)).run());
    }
}
