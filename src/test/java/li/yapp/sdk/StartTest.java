/*
 * End-to-end tests through AppDriver. Booting from the launcher must load the tab bar and
 * configuration from the ApiStandIn server, store the launch extras, inject the application,
 * activities, fragments and a service, and show the first tab's page. With the server stopped, the
 * launcher must stay on screen with an error toast.
 */
package li.yapp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.config.YLActivationCodeManager;
import li.yapp.sdk.config.YLDefaultManager;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.service.YLFirebaseMessagingService;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.fragment.YLRootFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void launcherLoadsTheTabBarAndShowsTheFirstTabWithInjectedMembers() {
        // The extras passed here are expected back from the activation code and default managers
        // below.
        Activity shown = driver.start("CODE-1", "sku-1");
        YLApplication app = (YLApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.client);
        assertNotNull(app.requestCacheObservable);
        assertNotNull(app.getWorkManagerConfiguration().getWorkerFactory());
        assertEquals("Home", app.getTabbarJson().feed.entry.get(0).title);
        assertEquals("#3F51B5", app.getConfig("navigationbar-back-item-title-color"));
        assertEquals("CODE-1", YLActivationCodeManager.getInstance(app).getActivationCode());
        assertEquals("sku-1", YLDefaultManager.getInstance(app).getSku());

        YLMainActivity main = (YLMainActivity) shown;
        assertNotNull(main.client);
        assertNotNull(main.requestCacheObservable);
        // The main activity hosts YLRootFragment in R.id.content, which in turn holds the first
        // tab's screen in R.id.content_fragment.
        YLRootFragment root = (YLRootFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        Fragment tab = root.getChildFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(tab instanceof YLCustomDetailFragment);
        WebView web = tab.getView().findViewById(R.id.webview);
        // The page URL is built from the server's own address, and the request log shows that the
        // tab's data came from that server.
        assertEquals(driver.server.url() + "/pages/home.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(driver.server.requests.contains("GET /api/tab/custom/1"));
    }

    @Test
    public void fragmentsActivitiesAndTheServiceCreatedByTheAppAreInjected() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        // The cast expects this link to start a YLFragmentBaseActivity, which open follows.
        YLFragmentBaseActivity base = (YLFragmentBaseActivity) driver.open(main, "native:///tab/pointcard2/1");
        assertNotNull(base.client);
        YLRootFragment root = (YLRootFragment) base.getSupportFragmentManager().findFragmentById(R.id.content);
        YLPointCardFragment card = (YLPointCardFragment) root.getChildFragmentManager().findFragmentById(R.id.content_fragment);
        assertNotNull(card.repository);
        assertNotNull(card.cookieManager);
        // The service is built directly, outside any activity, so its injection is checked on its
        // own.
        assertNotNull(Robolectric.buildService(YLFirebaseMessagingService.class).create().get().requestCacheObservable);
    }

    @Test
    public void failedTabBarLoadStaysOnTheLauncherWithAMessage() {
        // Stopping the server first makes the tab-bar request fail.
        driver.server.stop();
        Activity splash = Robolectric.buildActivity(YLSplashActivity.class).setup().get();
        AppDriver.idleUntil("the message", () -> ShadowToast.getLatestToast() != null);
        assertEquals(splash.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        // No started activity means the launcher did not move on.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
