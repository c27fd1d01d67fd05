/*
 * Robolectric tests of the point card screen, opened from the main activity by a native pointcard2
 * link into an activity of its own. Native graphics mode lets the drawn barcode and QR images be
 * decoded again with ZXing, and the frames helper draws the window on a timer so the card's
 * MotionLayout transition can finish. Links from the card open a full-screen web page or a bottom
 * sheet. When one of those pages follows a native link, the card activity finishes and the main
 * activity's tab is replaced. The main activity is kept in a field so that tests can inspect its
 * tab after the card activity is gone.
 */
package li.yapp.sdk.features.point2.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.yapp.sdk.AppDriver;
import li.yapp.sdk.R;
import li.yapp.sdk.databinding.CellPointCardBinding;
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBinding;
import li.yapp.sdk.databinding.FragmentPointCardPortraitBinding;
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout;
import li.yapp.sdk.features.point2.domain.entity.TextAppearance;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.view.dialog.YLFragmentBaseBottomSheetDialog;
import li.yapp.sdk.view.fragment.YLRootFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YLPointCardFragmentTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    /**
     * Set by openCard; it is the activity that redirect links end up in.
     */
    private FragmentActivity main;

    @Before
    public void setDeviceBrightness() {
        // The device's own brightness setting (0 to 255).
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    @Test
    public void cardLinkShowsTheCardWithItsCodesGroupsCountUpPointsAndBackground() throws Exception {
        FragmentActivity base = openCard("native:///tab/pointcard2/1");
        MotionLayout motion = (MotionLayout) cardOf(base).requireView();
        // end_open is only reached if the transition has run, which happens because openCard draws
        // frames.
        assertEquals(R.id.end_open, motion.getCurrentState());
        assertEquals(1f, base.findViewById(R.id.card).getAlpha(), 0f);

        FragmentPointCardPortraitBinding portrait = layoutOf(base);
        // The QR code, the barcode and the PIN all carry the same member number.
        Result qr = decode(portrait.qrCode);
        assertEquals(BarcodeFormat.QR_CODE, qr.getBarcodeFormat());
        assertEquals("1234567890128", qr.getText());
        Result barcode = decode(portrait.barcode);
        assertEquals(BarcodeFormat.CODE_128, barcode.getBarcodeFormat());
        assertEquals("1234567890128", barcode.getText());
        assertEquals("1234567890128", portrait.pinCode.getText().toString());

        assertEquals(Arrays.asList("1,234", "pt"), texts(portrait.firstContainer));
        assertEquals(Arrays.asList("Gold rank", "News", "Opening hours"), texts(portrait.secondContainer));
        // The third container has no content for this card and is hidden.
        assertEquals(View.GONE, portrait.thirdContainer.getVisibility());

        assertEquals(0xFF1E88E5, ((ColorDrawable) motion.getBackground()).getColor());
        ViewPager2 pager = base.findViewById(R.id.background_image_pager);
        List<String> images = ((YLPointCardFragment.BackgroundImageAdapter) pager.getAdapter()).getImages();
        assertEquals(Arrays.asList(driver.server.url() + "/pages/pointcard2/bg1.png", driver.server.url() + "/pages/pointcard2/bg2.png"), images);
        // The background images load asynchronously, so the test waits for a bitmap in the first
        // page of the background pager.
        AppDriver.idleUntil("the background image", () -> imageIn(pager) != null);
        // Showing the card raises the window brightness to full; test three checks that it goes
        // back to the device's setting.
        assertEquals(1f, base.getWindow().getAttributes().screenBrightness, 0f);

        // The card's view made again, as on a return from the back stack, shows its one content page again.
        YLPointCardFragment card = cardOf(base);
        // commitNow applies each step at once, so the detach destroys the view and the attach
        // recreates it before the checks. The content fragment must not be added a second time.
        card.getParentFragmentManager().beginTransaction().detach(card).commitNow();
        card.getParentFragmentManager().beginTransaction().attach(card).commitNow();
        frames(base);
        assertEquals(1, card.getChildFragmentManager().getFragments().size());
        assertEquals(Arrays.asList("1,234", "pt"), texts(((FragmentPointCardPortraitBinding) layoutOf(base)).firstContainer));
    }

    @Test
    public void notLoggedInMemberIsSentToTheLoginScreenAndTheCardLoadsAfterLogin() throws Exception {
        FragmentActivity base = openCard("native:///tab/pointcard2/2");
        // For card "2" the member is not signed in, so the card starts the login screen for a
        // result right away.
        ShadowActivity.IntentForResult started = shadowOf(base).getNextStartedActivityForResult();
        Activity login = Robolectric.buildActivity(YLPointCardFullScreenActivity.class, started.intent).setup().get();
        AppDriver.settle();
        WebView page = ((YLPointCardLoginFragment) ((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).webView;
        assertEquals(driver.server.url() + "/pages/pointcard2/login.html", shadowOf(page).getLastLoadedUrl());

        // The page signs the member in (its session cookie) and ends with the registration-ok action.
        CookieManager.getInstance().setCookie(driver.server.url(), "member=1");
        // The registration-ok action finishes the login activity with a result, which is passed
        // back to the card by hand.
        tapLink(page, "/api/action/registration/ok");
        assertTrue(login.isFinishing());
        shadowOf(base).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        YLPointCardViewModel viewModel = cardOf(base).getViewModel();
        // The card reloads after the login result; Loaded means the retry succeeded.
        AppDriver.idleUntil("the card", () -> viewModel.getState().getValue() instanceof YLPointCardViewModel.State.Loaded);
        frames(base);

        // This card is served in landscape layout, so a different binding type and an EAN-13
        // barcode are expected.
        assertEquals(YLPointCardViewModel.Layout.Landscape.INSTANCE, viewModel.getLayout().getValue());
        FragmentPointCardLandscapeBinding landscape = layoutOf(base);
        Result ean = decode(landscape.barcode);
        assertEquals(BarcodeFormat.EAN_13, ean.getBarcodeFormat());
        assertEquals("4901234567894", ean.getText());
        assertEquals(Arrays.asList("500", "pt"), texts(landscape.firstContainer));
        // A successful login keeps the card activity open, unlike the redirecting links.
        assertFalse(base.isFinishing());
    }

    @Test
    public void fullScreenResultWithALinkRedirectsFromTheMainActivity() throws Exception {
        FragmentActivity base = openCard("native:///tab/pointcard2/1");
        // Saved so that the test can check the tab is replaced by a new fragment and not just
        // updated.
        Fragment homeTab = tabOf(main);
        ((ViewGroup) base.findViewById(R.id.second_container)).getChildAt(1).performClick();
        AppDriver.settle();
        // Leaving for a full-screen page puts the brightness back to the device's 128 out of 255,
        // about 0.502.
        assertEquals(128 / 255f, base.getWindow().getAttributes().screenBrightness, 1e-6f);
        ShadowActivity.IntentForResult started = shadowOf(base).getNextStartedActivityForResult();
        Activity full = Robolectric.buildActivity(YLPointCardFullScreenActivity.class, started.intent).setup().get();
        AppDriver.settle();
        WebView page = ((YLPointCardLoginFragment) ((FragmentActivity) full).getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).webView;
        assertEquals(driver.server.url() + "/pages/pointcard2/news.html", shadowOf(page).getLastLoadedUrl());

        tapLink(page, "native:///tab/custom/1");
        // A native link on the full-screen page ends that activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        shadowOf(base).receiveResult(started.intent, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        AppDriver.settle();

        // The card activity finishes with that result, and the main activity opens the link in its
        // tab.
        assertTrue(base.isFinishing());
        Fragment tab = tabOf(main);
        assertNotSame(homeTab, tab);
        assertTrue(tab instanceof YLCustomDetailFragment);
        // The entry argument holds the link's entry data, which includes the link's id path.
        String entry = tab.requireArguments().getString("entry");
        assertTrue(entry, entry.contains("/tab/custom/1\""));
        List<String> requests = driver.server.requests;
        // Only requests made after the news page was loaded are searched, so the custom tab must
        // be requested as a result of the redirect.
        assertTrue(requests.subList(requests.indexOf("GET /api/tab/custom/pointcard2-news"), requests.size()).contains("GET /api/tab/custom/1"));
    }

    @Test
    public void bottomSheetLinkRedirectsFromTheMainActivity() throws Exception {
        FragmentActivity base = openCard("native:///tab/pointcard2/1");
        ((ViewGroup) base.findViewById(R.id.second_container)).getChildAt(2).performClick();
        AppDriver.settle();
        // The bottom sheet is added to the same fragment manager as the card and is found by its
        // type.
        Fragment sheet = cardOf(base).getParentFragmentManager().getFragments().stream()
                .filter(it -> it instanceof YLFragmentBaseBottomSheetDialog).findFirst().get();
        WebView page = ((YLCustomDetailFragment) sheet.getChildFragmentManager().findFragmentById(R.id.bottom_sheet_content)).webView;
        assertEquals(driver.server.url() + "/pages/pointcard2/hours.html", shadowOf(page).getLastLoadedUrl());

        // A native link in the sheet also finishes the card activity and opens the link in the
        // main tab.
        tapLink(page, "native:///tab/coupon/1");
        assertTrue(base.isFinishing());
        String entry = tabOf(main).requireArguments().getString("entry");
        assertTrue(entry, entry.contains("/tab/coupon/1\""));
    }

    @Test
    public void countUpNumbersKeepTheirFormatWhileCountingAndEndAsWritten() throws Exception {
        FragmentActivity base = openCard("native:///tab/pointcard2/1");
        // The card has exactly one child fragment, the content fragment that builds the point
        // cells.
        YLPointCardContentFragment content = (YLPointCardContentFragment) cardOf(base).getChildFragmentManager().getFragments().get(0);
        CellPointCardBinding cell = CellPointCardBinding.inflate(LayoutInflater.from(base), null, false);
        // The text is split into numbers and the text between them. Each number gets its own
        // TextView, and the unit follows last.
        content.addPointTextView$app(cell, new PointCardLayout.PointComponent("12,345 / 25000 of 3000000000", "pt", new TextAppearance(), true));
        // Counting numbers start at "0". 3000000000, which is larger than Integer.MAX_VALUE, shows
        // as written from the start.
        assertEquals(Arrays.asList("0", " / ", "0", " of ", "3000000000", "pt"), texts(cell.pointContainer));
        // After 1.5 s of looper time the count-up has ended and each number reads exactly as
        // written, commas included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList("12,345", " / ", "25000", " of ", "3000000000", "pt"), texts(cell.pointContainer));

        // Counting: each frame's value is written in the number's own format (a set fraction stands for a middle
        // frame, which the host's frame clock does not reliably show).
        TextView delimited = new TextView(base);
        TextView plain = new TextView(base);
        ValueAnimator counting = ValueAnimator.ofInt(0, 1234567);
        counting.addUpdateListener(new CountUpUpdateListener(delimited, true, "1,234,567"));
        counting.addUpdateListener(new CountUpUpdateListener(plain, false, "1234567"));
        // A null interpolator makes the animator linear, so a fraction of 0.5 gives 0.5 × 1234567
        // = 617283.5, which the int evaluator truncates to 617283.
        counting.setInterpolator(null);
        counting.setCurrentFraction(0.5f);
        // The listener built with true and a comma-formatted target adds thousands separators, and
        // the plain one does not.
        assertEquals("617,283", delimited.getText().toString());
        assertEquals("617283", plain.getText().toString());
    }

    /** Opens the link from the main activity as a tap would; the card shows in the activity started for it. */
    private FragmentActivity openCard(String link) {
        main = (FragmentActivity) driver.start(null, null);
        // The link opens the card in a new activity; it is drawn for a while before being
        // returned.
        FragmentActivity base = (FragmentActivity) driver.open(main, link);
        frames(base);
        return base;
    }

    private static Fragment tabOf(FragmentActivity activity) {
        // The activity's root fragment sits in R.id.content, and the current tab is that
        // fragment's child in content_fragment.
        YLRootFragment root = (YLRootFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return root.getChildFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private static YLPointCardFragment cardOf(FragmentActivity activity) {
        return (YLPointCardFragment) tabOf(activity);
    }

    /**
     * Draws the window frame by frame for a while, as a display does: the card's MotionLayout transitions only
     * advance when it is drawn, and the host draws no frames of its own.
     */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the window's size, so the window's width and height must already be
        // non-zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing repeats for 1.5 s of wall-clock time, because the transition advances with real
        // time between draws.
        long end = System.currentTimeMillis() + 1500;
        AppDriver.idleUntil("the frames", () -> {
            decor.draw(canvas);
            return System.currentTimeMillis() > end;
        });
    }

    /** The page's link, as the web view hands it to its client. */
    @SuppressWarnings("deprecation")
    private static void tapLink(WebView page, String url) {
        // The string overload is called directly, as a link tap would reach the client. Settling
        // then runs whatever the client posted.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        AppDriver.settle();
    }

    /** The binding of the card layout the content fragment shows. */
    private static <T extends ViewDataBinding> T layoutOf(Activity activity) {
        // The first child of card_content_container is the content fragment's view, and its first
        // child is the inflated card layout. The binding type is set by what the caller assigns it
        // to.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.card_content_container)).getChildAt(0);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Reads the code drawn in the image. */
    private static Result decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The drawn bitmap's ARGB pixels are read in rows and given to ZXing, which finds and
        // decodes the code in any format it supports.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
    }

    private static Bitmap imageIn(ViewPager2 pager) {
        // ViewPager2's first child is its internal RecyclerView. It has no children until the
        // first page is bound.
        ViewGroup list = (ViewGroup) pager.getChildAt(0);
        if (list.getChildCount() == 0) {
            return null;
        }
        ImageView image = ((ViewGroup) list.getChildAt(0)).findViewById(R.id.background_image);
        // Until the image has loaded, the view holds no BitmapDrawable, so null means the image is
        // not loaded yet.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Texts are collected depth first in child order, and views that are neither TextViews
            // nor groups are skipped.
            if (child instanceof TextView) {
                out.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                out.addAll(texts((ViewGroup) child));
            }
        }
        return out;
    }
}
