/*
 * Drives YLRouter end to end through a started YLMainActivity and the AppDriver test server. Links
 * are opened or tapped, then the test waits for the resulting fragment, started intent, alert,
 * server request or EventBus event. Each test instance registers on the default EventBus before
 * the test and unregisters after it, collecting router events in one list whose size the tests
 * poll, so the order of taps fixes which index holds which event. Flags on AuthStandIn,
 * PointCardSignInStandIn and BillingStandIn are set around single steps and reset in finally
 * blocks. The last tests call the static URL helpers of YLUri, YLStringUtil and YLRouter directly,
 * with no activity.
 */
package li.yapp.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import li.yapp.sdk.AppDriver;
import li.yapp.sdk.R;
import li.yapp.sdk.YLSplashActivity;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.database.YLFavorite;
import li.yapp.sdk.event.YLFavoriteSaveDoneEvent;
import li.yapp.sdk.event.YLReloadCouponFragmentEvent;
import li.yapp.sdk.event.YLRouterActionUseEvent;
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.fragment.YLLegalDetailFragment;
import li.yapp.sdk.fragment.YLPhotoAssetFragment;
import li.yapp.sdk.fragment.YLPhotoFragment;
import li.yapp.sdk.fragment.YLScrollStampcardFragment;
import li.yapp.sdk.fragment.home.YLHomeFragment;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.model.gson.YLContributor;
import li.yapp.sdk.util.YLStringUtil;
import li.yapp.sdk.util.YLUri;
import li.yapp.sdk.view.activity.YLBarcodeReaderActivity;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.dialog.YLFreeLayoutDialog;
import li.yapp.sdk.view.dialog.YLMessageDialog;
import li.yapp.sdk.view.fragment.YLBioFragment;
import li.yapp.sdk.view.fragment.YLCouponDetailFragment;
import li.yapp.sdk.view.fragment.YLCouponFragment;
import li.yapp.sdk.view.fragment.YLEcConnectListFragment;
import li.yapp.sdk.view.fragment.YLPrDetailFragment;
import li.yapp.sdk.view.fragment.YLRootFragment;
import li.yapp.stub.attribution.AttributionStandIn;
import li.yapp.stub.billing.BillingStandIn;
import li.yapp.stub.crash.CrashReportStandIn;
import li.yapp.stub.signin.AuthStandIn;
import li.yapp.stub.signin.PointCardSignInStandIn;

import okhttp3.ConnectionPool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YLRouterTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    /**
     * Filled by the subscriber methods in delivery order; the tests wait on its size, so each
     * expected count assumes no other subscribed event arrives in between.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void registerForEvents() {
        // The default bus is process-wide, so unregistering in @After keeps this instance from
        // collecting events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregisterFromEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(YLRouterActionUseEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(YLReloadCouponFragmentEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(YLFavoriteSaveDoneEvent event) {
        events.add(event);
    }

    /** A preview build of the app. */
    public static class PreviewApplication extends YLApplication {
        @Override
        public boolean isPreview() {
            return true;
        }
    }

    /** The screen shown inside the activity's (nested) root fragments. */
    private static Fragment shown(FragmentActivity activity) {
        // Starts from the activity's R.id.content fragment and descends through each
        // YLRootFragment's child manager at R.id.content_fragment, so nested roots are unwrapped;
        // if a level holds nothing the loop stops and null is returned.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        while (fragment instanceof YLRootFragment) {
            fragment = fragment.getChildFragmentManager().findFragmentById(R.id.content_fragment);
        }
        return fragment;
    }

    /** A link tapped in the fragment. */
    private static void tap(Fragment fragment, String link) {
        // The cast assumes the shown fragment is a YLBaseFragment; AppDriver.settle runs after
        // every tap so callers can assert straight away.
        YLRouter.redirectToFakeEntry((YLBaseFragment) fragment, link);
        AppDriver.settle();
    }

    private static Intent started(Activity activity) {
        // Waits until a started intent is queued, then consumes it with getNextStartedActivity, so
        // two calls in a row return two different intents, as the two video taps need.
        AppDriver.idleUntil("a started activity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog alert(String title) {
        // A dialog left from an earlier step with another title does not end the wait; only the
        // latest alert with exactly this title does.
        AppDriver.idleUntil(title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void sell(String sku, String uri) {
        // The name is the product the purchase links look for and the uri is the screen the
        // purchase tests expect to see once it is bought; it is appended to the live tab bar feed.
        YLContributor contributor = new YLContributor();
        contributor.name = sku;
        contributor.uri = uri;
        ((YLApplication) RuntimeEnvironment.getApplication()).getTabbarJson().feed.contributor.add(contributor);
    }

    @Test
    public void apiLinksShowInPlaceAndSpecialScreensStartWithTheirExtras() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        // The code reader link starts YLBarcodeReaderActivity for a result, with its query turned
        // into extras: the completion path as a string, the codetype list as one int, and
        // EX_HISTORY true even with history=0.
        Activity reader = driver.open(main, "/api/tab/codereader?completion=/api/tab/coupon/1&codetype=qrcode,jan&history=0");
        assertTrue(reader instanceof YLBarcodeReaderActivity);
        assertEquals(2, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertEquals("/api/tab/coupon/1", reader.getIntent().getStringExtra("EX_BARCODE_COMPLETION"));
        assertEquals(256 | 96, reader.getIntent().getIntExtra("EX_BARCODE_FORMATS", 0));
        assertTrue(reader.getIntent().getBooleanExtra("EX_HISTORY", false));

        // the redirect feed's link replaces the redirect fragment inside the root the router made for it
        assertSame(main, driver.open(main, "/api/tab/redirect/1"));
        assertTrue(shown(main) instanceof YLCouponFragment);
        // One back stack entry shows the redirect was added as a transaction on top of the tab.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

        // The two video ids take two routes: v1 starts the player with a media URL on the test
        // server in EX_URL, and v2 starts an intent whose data is a vnd.youtube URI, after a GET
        // of the v2 link that the server log records.
        tap(shown(main), "/api/tab/video?id=v1");
        Intent player = started(main);
        assertEquals(driver.server.url() + "/media/opening.mp4", player.getStringExtra("EX_URL"));
        tap(shown(main), "/api/tab/video?id=v2");
        assertEquals("vnd.youtube:tour01", started(main).getDataString());
        assertTrue(driver.server.requests.contains("GET /api/tab/video?id=v2"));

        // The custom link hands its code and sku to YLActivationCodeManager and YLDefaultManager,
        // finishes the main activity and starts YLSplashActivity.
        Activity splash = driver.open(main, "/api/tab/custom/1?code=C9&sku=s9");
        assertTrue(splash instanceof YLSplashActivity);
        assertTrue(main.isFinishing());
        assertEquals("C9", YLActivationCodeManager.getInstance(splash).getActivationCode());
        assertEquals("s9", YLDefaultManager.getInstance(splash).getSku());
    }

    @Test
    public void actionLinksCopyUseAndToggleFavourites() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        Fragment tab = shown(main);
        // The copy action puts the text query value on the clipboard and confirms with the
        // R.string.copy_message toast.
        tap(tab, "/api/action/copy?text=SPRING10");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SPRING10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copy_message), ShadowToast.getTextOfLatestToast());

        // Use yields two events in this order: a YLRouterActionUseEvent with success true after
        // the GET to the use endpoint, then YLReloadCouponFragmentEvent, hence the wait for
        // exactly two.
        tap(tab, "/api/action/use?id=c1");
        AppDriver.idleUntil("the use events", () -> events.size() == 2);
        assertTrue(driver.server.requests.contains("GET /api/action/use?id=c1"));
        assertTrue(((YLRouterActionUseEvent) events.get(0)).success);
        assertTrue(events.get(1) instanceof YLReloadCouponFragmentEvent);

        // The same favourite link toggles: the first tap saves e1 with a POST, the second deletes
        // it with a DELETE, and each adds one event, taking the count to three and then four.
        tap(tab, "/api/action/favorite?id=e1");
        AppDriver.idleUntil("saved", () -> events.size() == 3);
        assertTrue(YLFavorite.Companion.getInstance(main, "e1").has());
        tap(tab, "/api/action/favorite?id=e1");
        AppDriver.idleUntil("deleted", () -> events.size() == 4);
        assertFalse(YLFavorite.Companion.getInstance(main, "e1").has());
        assertTrue(events.get(3) instanceof YLFavoriteSaveDoneEvent);
        assertTrue(driver.server.requests.containsAll(List.of("POST /favorites/e1", "DELETE /favorites/e1")));
        assertTrue(driver.server.posted.isEmpty());
        // connectionCount equal to idleConnectionCount means none of the client's pooled
        // connections is still in use after the calls above.
        ConnectionPool pool = main.client.connectionPool();
        assertEquals("answers left unread hold their connections", pool.connectionCount(), pool.idleConnectionCount());
    }

    @Test
    public void actionLinksShowTheirDialogsScreensAndCheckIns() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        Fragment tab = shown(main);
        // The bio callback link shows a YLFreeLayoutDialog tagged bio-callback-dialog, whose list
        // holds the opening hours from the bio1 feed as its first item.
        tap(tab, "/api/action/callback/bio1");
        YLFreeLayoutDialog bio = (YLFreeLayoutDialog) main.getSupportFragmentManager().findFragmentByTag("bio-callback-dialog");
        assertEquals("Open daily 10:00-20:00", ((androidx.appcompat.app.AlertDialog) bio.getDialog()).getListView().getAdapter().getItem(0));

        // Sign-out fails only for this tap and is reset in finally, so a failed assertion cannot
        // leave AuthStandIn failing for later tests.
        AuthStandIn.INSTANCE.setSignOutFails(true);
        try {
            tap(tab, "/api/action/logout");
        } finally {
            AuthStandIn.INSTANCE.setSignOutFails(false);
        }
        // The error YLMessageDialog is found under the empty tag, and the activity keeps running
        // after the failed logout.
        YLMessageDialog error = (YLMessageDialog) main.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(main.getString(R.string.auth_message_logout_error),
                ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(main.isFinishing());

        // Point card logout asks first: the newest fragment is the confirmation dialog, and only
        // its positive button clears the logged-in flag, which is then polled.
        PointCardSignInStandIn.INSTANCE.setLoggedIn(true);
        tap(tab, "/api/action/rakuten/pointcard/logout");
        List<Fragment> dialogs = main.getSupportFragmentManager().getFragments();
        YLMessageDialog confirm = (YLMessageDialog) dialogs.get(dialogs.size() - 1);
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil("the point card logout", () -> !PointCardSignInStandIn.INSTANCE.getLoggedIn());

        // The shop check-in link is sent as a GET of /api/tab/shop/checkin/ followed by the shop
        // code taken from the link.
        tap(tab, "/api/action/shop/ab12CD34/checkin");
        AppDriver.idleUntil("the check-in", () -> driver.server.requests.contains("GET /api/tab/shop/checkin/ab12CD34"));

        // full_screen opens its url query value in a new YLFragmentBaseActivity, where the screen
        // sits inside the same root fragment nesting as in the main activity.
        Activity full = driver.open(main, "/api/action/full_screen?url=/api/tab/coupon/1");
        assertTrue(full instanceof YLFragmentBaseActivity);
        assertTrue(shown((FragmentActivity) full) instanceof YLCouponFragment);
    }

    @Test
    public void externalLinksStartTheirAppsAndRoutes() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        Fragment tab = shown(main);
        // The boolean decides whether an outside https link is opened: false returns false and
        // starts nothing; true starts an intent with that data and returns true.
        assertFalse(YLRouter.redirectToUrl((YLBaseFragment) tab, "https://example.com/news", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(YLRouter.redirectToUrl((YLBaseFragment) tab, "https://example.com/news", true));
        assertEquals("https://example.com/news", shadowOf(main).getNextStartedActivity().getDataString());
        // mailto and tel links start ACTION_SENDTO and ACTION_DIAL intents rather than a view
        // intent.
        YLRouter.redirectToUrl((YLBaseFragment) tab, "mailto:shop@example.com");
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
        YLRouter.redirectToUrl((YLBaseFragment) tab, "tel:0312345678");
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        // A route builds a maps.google.com URL with the coordinates as daddr, for example
        // 35.5,139.25, and pins the intent to the com.google.android.apps.maps package.
        YLRouter.redirectToRoute(main, new LatLng(35.5, 139.25));
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?dirflg=d&daddr=35.5,139.25", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());

        // no app takes the intent: its package's store page opens
        Context noScanner = new ContextWrapper(main) {
            @Override
            public void startActivity(Intent intent) {
                // Only intents for com.example.scanner fail; every other one, including the store
                // fallback, reaches the real activity, so the shadow records it.
                if ("com.example.scanner".equals(intent.getPackage())) {
                    throw new ActivityNotFoundException();
                }
                super.startActivity(intent);
            }
        };
        // The intent: URI goes through a YLRedirectConfig built on the wrapper context, and the
        // call still returns true when it falls back to the market intent for the package.
        assertTrue(YLRouter.redirectToUrl(YLRedirectConfig.from(noScanner, null)
                .fakeEntry("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end").build()));
        assertEquals("market://details?id=com.example.scanner", shadowOf(main).getNextStartedActivity().getDataString());

        // A link in the app's own scheme from R.string.app_scheme is handled in place, and after
        // settling the coupon tab is shown in the main activity.
        assertTrue(YLRouter.redirectToUrl((YLBaseFragment) tab, main.getString(R.string.app_scheme) + ":///tab/coupon/1"));
        AppDriver.settle();
        assertTrue(shown(main) instanceof YLCouponFragment);
    }

    @Test
    public void purchasesGoThroughBillingAndOpenTheContributorLink() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        sell("Premium", "native:///tab/coupon/1");
        // With no purchase made, subscribing to PREMIUM ends in the alert whose title is awaited
        // below.
        driver.open(main, "/api/subscribe/PREMIUM");
        alert("未購入");

        // The billing purchase exists only around the purchase link and is consumed in finally, so
        // later tests start with nothing bought.
        BillingStandIn.INSTANCE.setPurchase("premium",
                "{\"productId\":\"premium\",\"type\":\"inapp\",\"price\":\"¥480\",\"description\":\"All coupons\"}");
        try {
            driver.open(main, "/api/purchase/premium");
            AppDriver.idleUntil("the bought screen", () -> shown(main) instanceof YLCouponFragment);
        } finally {
            BillingStandIn.INSTANCE.consume("premium");
        }
        // The last attribution event must be the purchase: af_revenue is the price from the
        // product JSON without its currency sign, so ¥480 becomes 480.
        AttributionStandIn.Event event = AttributionStandIn.INSTANCE.getEvents().get(AttributionStandIn.INSTANCE.getEvents().size() - 1);
        assertEquals("af_purchase", event.getName());
        assertEquals("premium", event.getValues().get("af_content_id"));
        assertEquals("480", event.getValues().get("af_revenue"));
    }

    @Test
    @Config(application = PreviewApplication.class)
    public void previewCompletesWithoutBillingAndUnknownSkusShowThePurchaseError() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        sell("premium", "native:///tab/coupon/1");
        // An SKU that no contributor names shows the purchase error alert even in preview.
        driver.open(main, "/api/subscribe/other");
        alert("購入エラー");

        // In preview the subscription completes without billing, and the positive button of the
        // completion alert leads to the contributor's coupon screen.
        driver.open(main, "/api/subscribe/premium");
        alert("購入完了").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil("the subscribed screen", () -> shown(main) instanceof YLCouponFragment);
    }

    @Test
    public void ownHostsAreTheFixedSuffixAndTheEndpointHost() {
        Context c = RuntimeEnvironment.getApplication();
        String api = driver.server.url();
        // isAction needs both an own host and a path under /api/action/: a yapp.li subdomain or
        // the test server's host counts, example.com does not, and /api/tab/action on an own host
        // does not either.
        assertTrue(new YLUri(c, "https://shop.yapp.li/api/action/copy").isAction());
        assertTrue(new YLUri(c, api + "/api/action/close").isAction());
        assertFalse(new YLUri(c, "https://example.com/api/action/copy").isAction());
        assertFalse(new YLUri(c, "https://shop.yapp.li/api/tab/action").isAction());
        // The host must end in the yapp.li suffix; yapp.li.example.com contains it but ends in
        // example.com, so it fails.
        assertFalse(YLUri.from(c, "https://yapp.li.example.com/api/action/copy").isYappli());
        assertTrue(YLUri.from(c, Uri.parse(api + "/api/tab/custom/1")).isApiHost());
        YLUri appLink = YLUri.from(c, Uri.parse("native:///action/close"));
        assertFalse(appLink.isHttpOrHttps() || appLink.isApiHost() || appLink.isYappli() || appLink.isAction());
        assertNull(appLink.getHttpUrl());

        // The other URL must keep the scheme, host and port and stay under /account: switching to
        // http, adding port 8443 or moving to /news each fails, while a deeper path with a query
        // passes.
        YLUri policy = new YLUri(c, "https://shop.yapp.li/account");
        assertTrue(policy.isSameOriginAndPathOnAccountType("https://shop.yapp.li/account/login?next=1"));
        assertFalse(policy.isSameOriginAndPathOnAccountType("http://shop.yapp.li/account/login"));
        assertFalse(policy.isSameOriginAndPathOnAccountType("https://shop.yapp.li:8443/account/login"));
        assertFalse(policy.isSameOriginAndPathOnAccountType("https://shop.yapp.li/news"));
    }

    @Test
    public void innerPathsAndAppLinksBecomeEndpointUrlsAndOthersStay() {
        Context c = RuntimeEnvironment.getApplication();
        String api = driver.server.url();
        assertEquals(api + "/api/tab/coupon?id=c1", YLStringUtil.fixInnterPathToGlobalPath(c, "/api/tab/coupon?id=c1"));
        assertEquals(api + "/api/tab/home/1?q=a%20b#top", YLStringUtil.fixInnterPathToGlobalPath(c, "native:///tab/home/1?q=a%20b#top"));
        assertEquals(api + "/api/tab/home", YLStringUtil.fixInnterPathToGlobalPath(c, c.getString(R.string.app_scheme) + ":///tab/home"));
        // Absolute and protocol-relative URLs, other schemes, relative paths without a leading
        // slash, and null all come back unchanged.
        for (String kept : new String[] {"https://example.com/a", "//cdn.example.com/a.png", "mailto:a@example.com", "tab/home", null}) {
            assertEquals(kept, YLStringUtil.fixInnterPathToGlobalPath(c, kept));
        }
    }

    @Test
    public void actionIsTheThirdSegmentOfAnOwnActionLinkAndTransitionsNeedTheFixedSuffix() {
        Context c = RuntimeEnvironment.getApplication();
        // Registration and rakuten/pointcard need one more segment, such as ok, fail or logout, or
        // they give NOT_IMPLEMENTED; an empty segment after the trailing slash is NOT_IMPLEMENTED
        // too, while /api/action with no slash is ACTION_NONE.
        assertEquals(YLRouter.ACTION_REGISTRATION_OK, YLRouter.getAction(c, "/api/action/registration/ok"));
        assertEquals(YLRouter.ACTION_REGISTRATION_FAIL, YLRouter.getAction(c, "/api/action/registration/fail"));
        assertEquals(YLRouter.ACTION_NOT_IMPLEMENTED, YLRouter.getAction(c, "/api/action/registration"));
        assertEquals(YLRouter.ACTION_RAKUTEN_POINTCARD_LOGOUT, YLRouter.getAction(c, "/api/action/rakuten/pointcard/logout"));
        assertEquals(YLRouter.ACTION_NOT_IMPLEMENTED, YLRouter.getAction(c, "/api/action/rakuten/pointcard"));
        assertEquals(YLRouter.ACTION_NOT_IMPLEMENTED, YLRouter.getAction(c, "/api/action/"));
        assertEquals(YLRouter.ACTION_NONE, YLRouter.getAction(c, "/api/action"));
        assertEquals(YLRouter.ACTION_MEMBER_LOGOUT, YLRouter.getAction(c, "native:///action/member_logout"));
        assertEquals(YLRouter.ACTION_FULL_SCREEN, YLRouter.getAction(c, "https://shop.yapp.li/api/action/full_screen?url=x"));
        assertEquals(YLRouter.ACTION_NONE, YLRouter.getAction(c, "https://example.com/api/action/close"));

        // getTransition only matches an absolute URL on the yapp.li suffix: the relative path
        // gives TRANSITION_NONE, and a trailing slash turns the known transition into
        // TRANSITION_NOT_IMPLEMENTED.
        assertEquals(YLRouter.TRANSITION_FLIP_FROM_LEFT, YLRouter.getTransition(c, "https://shop.yapp.li/api/transition/flipfromleft"));
        assertEquals(YLRouter.TRANSITION_NOT_IMPLEMENTED, YLRouter.getTransition(c, "https://shop.yapp.li/api/transition/flipfromleft/"));
        assertEquals(YLRouter.TRANSITION_NONE, YLRouter.getTransition(c, "/api/transition/flipfromleft"));
    }

    @Test
    public void fragmentClassComesFromTheRulesThenTheNameMatch() {
        Context c = RuntimeEnvironment.getApplication();
        // Each pair is a link and the fragment class expected from it, null where nothing matches.
        // The cases show rules decided by fragment and query: photo with #p2 goes to
        // YLPhotoAssetFragment while plain photo goes to YLPhotoFragment, coupon with an id query
        // goes to the detail screen, and ecconnect maps only its products path.
        String[][] cases = {
                {"native:///tab/home/1", YLHomeFragment.class.getName()},
                {"/asset/images/1", YLPhotoAssetFragment.class.getName()},
                {"/api/tab/photo/1#p2", YLPhotoAssetFragment.class.getName()},
                {"/api/tab/photo/1", YLPhotoFragment.class.getName()},
                {"/api/tab/pr?id=1", YLPrDetailFragment.class.getName()},
                {"/api/tab/coupon/1", YLCouponFragment.class.getName()},
                {"/api/tab/coupon?id=c1", YLCouponDetailFragment.class.getName()},
                {"/api/content/coupon/c1", YLCouponDetailFragment.class.getName()},
                {"/api/tab/bio?id=b1", YLBioFragment.class.getName()},
                {"/api/tab/stampcard/1", YLScrollStampcardFragment.class.getName()},
                {"/api/tab/legal_detail/1", YLLegalDetailFragment.class.getName()},
                {"/api/tab/ec/ecconnect/1/products", YLEcConnectListFragment.class.getName()},
                {"/api/tab/ec/ecconnect/1/reviews", null},
                {"/api/tab/pr", null},
                {"/api/tab/unknown/1", null}};
        for (String[] rule : cases) {
            Class<?> type = YLRouter.getFragmentClassWithArgument(c, rule[0]).getFirst();
            // The link is the assertion message, so a failure names the case that broke.
            assertEquals(rule[0], rule[1], type == null ? null : type.getName());
        }
        // An unmatched link is logged to CrashReportStandIn with its linkUrl.
        assertTrue(CrashReportStandIn.logs.contains("[getFragmentClass] linkUrl=/api/tab/unknown/1"));
        // form2 links also return a Bundle whose id is the last path segment, here f1.
        Pair<Class<?>, Bundle> form = YLRouter.getFragmentClassWithArgument(c, "/api/tab/form2/f1");
        assertEquals(Form2Fragment.class, form.getFirst());
        assertEquals("f1", form.getSecond().getString("id"));
        // A link too short to name a tab, or one that is no routable path such as mailto, returns
        // no Pair at all rather than a Pair with a null class.
        assertNull(YLRouter.getFragmentClassWithArgument(c, "/api"));
        assertNull(YLRouter.getFragmentClassWithArgument(c, "mailto:a@example.com"));
    }
}
