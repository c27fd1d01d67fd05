/*
 * Drives YLCustomDetailFragment web tabs inside the main activity started by the AppDriver rule,
 * feeding their WebViewClient, WebChromeClient, download listener and JavaScript bridge the calls
 * the platform would make. The PageWebView shadow records javascript: URLs and evaluated scripts,
 * so tests can read what a tab injects into its page. It also keeps each evaluateJavascript
 * callback unanswered, so a test can answer it as the page would. Helpers find the resumed tab
 * (shown), replay a page load (finish), a link tap (tap), a form post (post) and a permission
 * answer (grant). Asynchronous work is awaited with AppDriver.idleUntil or settle. A tab must be
 * shown and loaded before it is tapped or posted.
 */
package li.yapp.sdk.fragment.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import li.yapp.sdk.AppDriver;
import li.yapp.sdk.R;
import li.yapp.sdk.config.YLDefaultManager;
import li.yapp.sdk.fragment.YLPDFFragment;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment.MyAndroidInterface;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.dialog.YLMessageDialog;
import li.yapp.stub.attribution.AttributionStandIn;
import li.yapp.stub.marketing.MarketingCloudStandIn;
import li.yapp.stub.marketing.TangerineStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

/** The web content tab from the app's start: the platform's WebView callbacks are driven as the platform would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {YLCustomDetailFragmentTest.PageWebView.class, YLCustomDetailFragmentTest.ChooserResult.class})
public class YLCustomDetailFragmentTest {
    /** The platform runs javascript: URLs in the shown page (kept here) and answers evaluated scripts through their callbacks. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Every injected script in run order; finish clears it, so indexes count from the latest
         * page load.
         */
        final List<String> scripts = new ArrayList<>();
        /**
         * Keyed by script text in insertion order, so post answers the reads in the order the tab
         * asked for them. An identical script asked twice would replace the earlier callback and
         * keep its place.
         */
        final Map<String, ValueCallback<String>> callbacks = new LinkedHashMap<>();

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // javascript: URLs are only recorded, which is where the bridge's window.…Callback
            // answers appear. Other URLs go to Robolectric, so the last loaded URL and its headers
            // are recorded.
            if (url.startsWith("javascript:")) {
                scripts.add(url);
            } else {
                super.loadUrl(url, headers);
            }
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Nothing here calls the callback; it waits until a test answers it.
            if (callback != null) {
                callbacks.put(script, callback);
            }
        }
    }

    /** The platform's reading of a file chooser result, which Robolectric's WebView lacks. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ChooserResult {
        @Implementation
        public static Uri[] parseResult(int resultCode, Intent data) {
            // Only an OK result with a data URI yields a URI. A camera result comes back with an
            // empty intent and gives null, so the tab must fall back to its own cameraImageUri, as
            // the file chooser test checks.
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[] {data.getData()} : null;
        }
    }

    @Rule
    public final AppDriver driver = new AppDriver();
    private YLMainActivity main;
    private String base;

    @Before
    public void start() {
        // The server's root URL; feed pages, API paths and cookie origins are all built on it.
        base = driver.server.url();
        // Opens the main activity, whose first tab is the home web tab that shown finds.
        main = (YLMainActivity) driver.start(null, null);
    }

    @Test
    public void tabLoadsItsFeedPageWithItsScriptsAndRoutesTappedLinks() {
        YLCustomDetailFragment home = shown();
        // The home tab loads the server's home page; finish replays its start and finish callbacks
        // and returns that URL.
        assertEquals(base + "/pages/home.html", finish(home));
        // The first script injected on load makes page requests carry the device's X-UDID; the
        // second sets the page background.
        assertTrue(page(home).scripts.get(0).contains(
                "setRequestHeader('X-UDID', '" + YLDefaultManager.getInstance(main).getUdid() + "')"));
        assertTrue(page(home).scripts.get(1).contains("style['background-color']='#fff'"));
        // The analytics post is sent off the main thread, so the wait polls the server's request
        // log for the Home tab's name and id.
        AppDriver.idleUntil("the worker's analytics post", () -> driver.server.requests.stream().anyMatch(
                r -> r.startsWith("POST /analytics ") && r.contains("\"name\":\"Home\",\"id\":\"1\"")));

        // Tapping the member tab's native link opens it with the source tab's name and id as ssn
        // and ssid.
        YLCustomDetailFragment member = openMember();
        assertEquals(base + "/api/content/member.html?ssn=Home&ssid=1", page(member).getLastLoadedUrl());
        // Opening the tab also sends an attribution event whose af_content is the native URL that
        // was tapped.
        AttributionStandIn.Event sent = last(AttributionStandIn.INSTANCE.getEvents());
        assertEquals("native:///tab/custom/2", sent.getValues().get("af_content"));
        finish(member);
        // After loading, the member page gets a style node with the tab's header colour, and a
        // first page has no history to go back to.
        assertTrue(last(page(member).scripts).contains("createTextNode(\"h1{color:#3F51B5}\")"));
        assertFalse(member.canGoBack);

        // Native action URLs are handled by the tab (true): registration/ok stores the registered
        // flag in yl_default, and close reloads the page once.
        assertTrue(tap(member, "native:///action/registration/ok"));
        assertTrue(main.getSharedPreferences("yl_default", Context.MODE_PRIVATE).getBoolean("registered", false));
        assertTrue(tap(member, "native:///action/close"));
        assertEquals(1, page(member).getReloadInvocations());
    }

    @Test
    public void bridgeCallsAnswerTheirPageCallbacks() {
        YLCustomDetailFragment home = shown();
        // The object the tab registers under androidInterface, called here as the page's script
        // would call it.
        MyAndroidInterface js = bridge(home);
        js.login7("member1", "secret", "client", "internal", "db", "app");
        js.get7Barcode();
        js.get7MemberInfo();
        js.refer7UsePolicy("1", "2");
        js.serviceResume7UsageAppMember("member1", "secret", "client", "internal", "db", "app");
        js.logout7();
        js.get7Barcode();
        js.getFederatedIdAsync("karte");
        js.brightness(1);
        js.sendSMC("{\"subscriberKey\":\"sub-1\",\"attributes\":{\"tier\":\"gold\"}}");
        js.setMemberId("ext-1");
        List<String> scripts = page(home).scripts;
        // The bridge answers asynchronously. Only the two login calls, both barcode reads, the
        // member info, the policy and the federated id each write one callback, seven in all.
        // logout7, brightness, sendSMC and setMemberId write none.
        AppDriver.idleUntil("the callbacks", () -> scripts.size() == 7);
        assertTrue(scripts.get(0).startsWith("javascript:window.login7Callback({\"memberId\":\"member1\""));
        assertTrue(scripts.get(1).startsWith("javascript:window.get7BarcodeCallback(1, '"));
        assertTrue(scripts.get(2).startsWith("javascript:window.get7MemberInfoCallback('") && scripts.get(2).contains("'member1'"));
        assertTrue(scripts.get(3).startsWith("javascript:window.refer7UsePolicyCallback({"));
        assertTrue(scripts.get(4).startsWith("javascript:window.serviceResume7UsageAppMemberCallback({\"memberId\":\"member1\"}"));
        // After logout7 the same barcode call answers with status 0, an empty code and an error
        // object.
        assertTrue(scripts.get(5).startsWith("javascript:window.get7BarcodeCallback(0, '', null, {\"error\""));
        // No federated id is stored under "karte", so the callback gets the string "null" and a
        // not-found message.
        assertEquals("javascript:Yappli.federatedIdCallback(\"karte\", \"null\", \"not found federated id with key: karte\");",
                scripts.get(6));
        // brightness(1) sets the activity window to full brightness, 1.0.
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);
        // sendSMC's JSON is split up: subscriberKey becomes the contact key and each attribute is
        // copied by name.
        assertEquals("sub-1", MarketingCloudStandIn.INSTANCE.getContactKey());
        assertEquals("gold", MarketingCloudStandIn.INSTANCE.getAttributes().get("tier"));
        assertEquals("ext-1", TangerineStandIn.INSTANCE.getMemberId());
    }

    @Test
    public void postedFormFieldsAreSavedAndFilledAgainOnTheNextVisit() throws Exception {
        YLCustomDetailFragment member = openMember();
        // Answers the tab's two field reads as evaluateJavascript returns values, JSON-quoted,
        // which the tab stores for this page.
        post(member, finish(member), "\"me@example.com\"", "\"Neko\"");

        YLCustomDetailFragment again = openMember();
        finish(again);
        // On the next visit the fill scripts put back both saved values, in the order they were
        // read.
        assertEquals(Arrays.asList("email=me@example.com", "nickname=Neko"), filled(page(again).scripts));
    }

    @Test
    public void pdfLinkOpensThePdfScreenAndOtherFilesGoToTheDownloadManagerAfterThePermission() throws Exception {
        YLCustomDetailFragment member = openMember();
        // A cookie set for the server's origin should travel with the download request.
        CookieManager.getInstance().setCookie(base, "session=s1");
        // A file other than a PDF first needs the storage permission, so the download request is
        // queued only after grant answers it.
        page(member).getDownloadListener().onDownloadStart(base + "/files/menu", "ua", "", "application/zip", 10);
        grant(main, PackageManager.PERMISSION_GRANTED);
        DownloadManager.Request request = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertEquals(Uri.parse(base + "/files/menu"), shadowOf(request).getUri());
        // The URL has no extension, so the .zip comes from the mime type, and the file goes to the
        // public Download folder.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/menu.zip"));
        assertEquals("session=s1", shadowOf(request).getRequestHeaders().get(0).second);

        // A PDF goes to the in-app PDF screen instead; it is fetched in the background, so the
        // test waits for that fragment to appear.
        page(member).getDownloadListener().onDownloadStart(base + "/files/guide.pdf", "ua", "", "application/pdf", 193);
        AppDriver.idleUntil("the PDF screen", () -> find(main.getSupportFragmentManager().getFragments(), YLPDFFragment.class) != null);
        YLPDFFragment pdf = find(main.getSupportFragmentManager().getFragments(), YLPDFFragment.class);
        // The screen's "path" argument names a local file that already holds the PDF bytes, so the
        // download finished before the screen opened.
        assertTrue(new String(Files.readAllBytes(Paths.get(pdf.requireArguments().getString("path")))).startsWith("%PDF"));
        assertTrue(member.isPdfFragmentCalled);
    }

    @Test
    public void fileChooserAsksItsPermissionsThenHandsTheChosenFileOrCameraImageToThePage() {
        YLCustomDetailFragment home = shown();
        WebChromeClient chrome = page(home).getWebChromeClient();
        Uri[][] chosen = new Uri[1][];
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        // Without permissions the chooser is not started (false) and permissions are requested;
        // denying them shows the storage permission message dialog.
        assertFalse(chrome.onShowFileChooser(home.webView, uris -> chosen[0] = uris, params));
        grant(main, PackageManager.PERMISSION_DENIED);
        YLMessageDialog dialog = (YLMessageDialog) home.getChildFragmentManager().findFragmentByTag("PermissionMessageDialog");
        assertEquals(main.getString(R.string.not_found_storage_permission),
                ((TextView) dialog.requireDialog().findViewById(android.R.id.message)).getText().toString());

        // With storage and camera granted in advance, the chooser starts at once, and its first
        // extra intent is a camera capture writing to the tab's cameraImageUri.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertTrue(chrome.onShowFileChooser(home.webView, uris -> chosen[0] = uris, params));
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(home.cameraImageUri, ((Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0])
                .getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
        // A picked content URI is read through parseResult and handed to the page's callback.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        assertEquals(Uri.parse("content://media/picked/1"), chosen[0][0]);

        chrome.onShowFileChooser(home.webView, uris -> chosen[0] = uris, params);
        // Read after the call, since each chooser may prepare a new camera URI; the empty result
        // then makes the tab hand over that URI.
        Uri camera = home.cameraImageUri;
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(camera, chosen[0][0]);

        boolean[] allowed = new boolean[1];
        // Geolocation is granted to the page's origin without being retained.
        chrome.onGeolocationPermissionsShowPrompt(base, (origin, allow, retain) -> allowed[0] = allow && !retain);
        assertTrue(allowed[0]);
    }

    @Test
    public void pageCallsFromAnotherHostReachOnlyThatHost() {
        YLCustomDetailFragment home = shown();
        MyAndroidInterface own = bridge(home);
        // A link to another host is left for the WebView to load (false).
        assertFalse(tap(home, "https://shop.other.example/cart"));
        // After that tap the registered bridge is a new instance bound to the foreign URL, while
        // own is still bound to the home page.
        MyAndroidInterface foreign = bridge(home);
        assertEquals("https://shop.other.example/cart", foreign.mUrl);
        // Header names that may be sent to each host.
        Map<String, List<String>> listed = new HashMap<>();
        listed.put("localhost", Collections.singletonList("X-Token"));
        listed.put("shop.other.example", Collections.singletonList("X-Token"));

        // A bridge bound to another host cannot save headers for localhost; it can save them only
        // for its own host. The home page's bridge can save headers for localhost.
        foreign.setHTTPHeaderField("localhost", "{\"X-Token\":\"stolen\"}");
        assertTrue(YLCustomDetailFragment.getSavedHeaders(main, base, listed).isEmpty());
        foreign.setHTTPHeaderField("shop.other.example", "{\"X-Token\":\"t1\"}");
        assertEquals("t1", YLCustomDetailFragment.getSavedHeaders(main, "https://shop.other.example/", listed).get("X-Token"));
        own.setHTTPHeaderField("localhost", "{\"X-Token\":\"t2\"}");
        assertEquals("t2", YLCustomDetailFragment.getSavedHeaders(main, base, listed).get("X-Token"));

        // Cookies follow the same rule: the foreign bridge's cookie for the base URL is dropped,
        // and the home page's bridge may set it.
        foreign.setc(base, "token=stolen");
        assertNull(CookieManager.getInstance().getCookie(base));
        own.setc(base, "token=t3");
        assertEquals("token=t3", CookieManager.getInstance().getCookie(base));

        // The foreign bridge may override form credentials only for URLs on its own host, while
        // the home page's bridge may do it for any host.
        foreign.overrideCredentials(base + "/api/content/member.html", "{\"email\":\"x@example.com\"}");
        assertNull(home.formRepository.loadSettingForUrl(base + "/api/content/member.html"));
        foreign.overrideCredentials("https://shop.other.example/cart/pay", "{\"email\":\"y@example.com\"}");
        assertNotNull(home.formRepository.loadSettingForUrl("https://shop.other.example/cart/pay"));
        own.overrideCredentials("https://any.other.example/login", "{\"email\":\"z@example.com\"}");
        assertNotNull(home.formRepository.loadSettingForUrl("https://any.other.example/login"));
    }

    @Test
    public void extraHeadersGoToOwnHostsAndSavedHeadersOnlyToTheirListedHost() {
        // An old UDID and an ADID for sku-1 are stored first, so the extra headers include
        // X-UDID-OLD and X-ADID next to X-UDID and X-UDID-VERSION 3.
        main.getSharedPreferences("yl_default", Context.MODE_PRIVATE).edit()
                .putString("old_udid", "old-1").putString("adid_sku-1", "adid-1").apply();
        YLDefaultManager.getInstance(main).setSku("sku-1");
        YLCustomDetailFragment home = shown();
        Map<String, String> extra = new HashMap<>();
        extra.put("X-UDID", YLDefaultManager.getInstance(main).getUdid());
        extra.put("X-UDID-OLD", "old-1");
        extra.put("X-UDID-VERSION", "3");
        extra.put("X-ADID", "adid-1");
        // A link to the tab's own host is loaded by the tab itself (true), with the extra headers
        // added.
        assertTrue(tap(home, base + "/pages/home.html?again"));
        assertEquals(extra, page(home).getLastAdditionalHttpHeaders());
        // Loading this URL directly with getExtraHeaders gives the same header set.
        home.loadUrl(main, home.webView, "https://www.app-platform.example/news", YLCustomDetailFragment.getExtraHeaders(main, ""));
        assertEquals(extra, page(home).getLastAdditionalHttpHeaders());
        // From the home tab this shop link is left to the WebView.
        assertFalse(tap(home, "https://shop.example.com/cart"));

        YLCustomDetailFragment member = openMember();
        // The member page's first load carries no additional headers.
        assertEquals(Collections.emptyMap(), page(member).getLastAdditionalHttpHeaders());
        // Only header names the member tab lists for a host go out, so X-Other is never sent,
        // while the shop token is sent to the shop host.
        bridge(member).setHTTPHeaderField("localhost", "{\"X-Member-Token\":\"m1\",\"X-Other\":\"o1\"}");
        bridge(member).setHTTPHeaderField("shop.example.com", "{\"X-Shop-Token\":\"s1\"}");
        assertTrue(tap(member, "https://shop.example.com/cart"));
        assertEquals(Collections.singletonMap("X-Shop-Token", "s1"), page(member).getLastAdditionalHttpHeaders());
        // An unlisted host is left to the WebView, and the last URL the tab loaded stays the shop
        // cart.
        assertFalse(tap(member, "https://elsewhere.example.com/"));
        assertEquals("https://shop.example.com/cart", page(member).getLastLoadedUrl());
        // This maps link leaves the app through an activity intent carrying the URL.
        assertTrue(tap(member, "https://maps.example.com/store/1"));
        assertEquals(Uri.parse("https://maps.example.com/store/1"), shadowOf(main).getNextStartedActivity().getData());
        // A newly opened member tab sends the saved member token with its own page.
        assertEquals(Collections.singletonMap("X-Member-Token", "m1"), page(openMember()).getLastAdditionalHttpHeaders());
    }

    @Test
    public void autoFillKeepsOnlyContributorPagesAnsweredFieldsAndTheFeedsKeys() throws Exception {
        YLCustomDetailFragment home = shown();
        YLCustomDetailFragment member = openMember();
        String memberUrl = finish(member);
        // A null and an empty answer leave nothing worth saving, so the next load fills no fields.
        post(member, memberUrl, "null", "\"\"");
        finish(member);
        assertEquals(Collections.emptyList(), filled(page(member).scripts));

        // The home page is not one the member tab reads fields from: neither its finish nor a POST
        // to it asks the page for anything.
        page(member).callbacks.clear();
        page(member).getWebViewClient().onPageFinished(member.webView, base + "/pages/home.html");
        page(member).getWebViewClient().shouldInterceptRequest(member.webView, request(base + "/pages/home.html", "POST"));
        AppDriver.settle();
        assertTrue(page(member).callbacks.isEmpty());

        // Credentials overridden through the bridge for the member URL are filled on the next
        // load.
        bridge(member).overrideCredentials(memberUrl, "{\"email\":\"a@example.com\"}");
        finish(member);
        assertEquals(Collections.singletonList("email=a@example.com"), filled(page(member).scripts));
        // The override stays with the member tab: the home feed gets no credential and the home
        // tab's repository has no setting for the member URL.
        assertNull(home.feed.androidCredential);
        assertNull(home.formRepository.loadSettingForUrl(memberUrl));
    }

    @Test
    public void loadErrorsShowTheErrorPageAndAFailedFeedFallsBackToItsUrlOrTheReloadMessage() {
        YLCustomDetailFragment home = shown();
        WebViewClient client = page(home).getWebViewClient();
        String url = page(home).getLastLoadedUrl();
        // An SSL error on the page's own URL swaps in the bundled error page, tagged with
        // Robolectric's default locale.
        client.onReceivedSslError(home.webView, handler(), new SslError(SslError.SSL_UNTRUSTED, certificate(), url));
        assertEquals("file:///android_asset/error_page.html?lang=en&country=US", page(home).getLastLoadedUrl());
        // Reloads the real page so the next check can tell whether it is replaced.
        home.webView.loadUrl(url);
        boolean[] cancelled = new boolean[1];
        // An SSL error on a subresource from another host only cancels that request and leaves the
        // page in place.
        client.onReceivedSslError(home.webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, certificate(), "https://cdn.other.example/a.js"));
        assertTrue(cancelled[0]);
        assertEquals(url, page(home).getLastLoadedUrl());
        // A main-frame load error shows the error page again, even with no error object.
        client.onReceivedError(home.webView, request(url, "GET"), null);
        assertEquals("file:///android_asset/error_page.html?lang=en&country=US", page(home).getLastLoadedUrl());

        // A native link to tab 9 with a url parameter falls back to a tab showing that URL;
        // Uri.encode keeps its query inside the one parameter.
        assertTrue(tap(home, "native:///tab/custom/9?url=" + Uri.encode(base + "/pages/home.html?fallback")));
        AppDriver.idleUntil("the fallback page", () -> shown() != null && shown() != home && page(shown()).getLastLoadedUrl() != null);
        assertEquals(base + "/pages/home.html?fallback", page(shown()).getLastLoadedUrl());
        YLCustomDetailFragment fallback = shown();
        // With no url parameter the new tab loads nothing and shows the no-data message instead.
        assertTrue(tap(fallback, "native:///tab/custom/9"));
        AppDriver.idleUntil("the reload message", () -> shown() != fallback && AppDriver.describe(main).contains(
                "text \"" + main.getString(R.string.no_data_found) + "\""));
        assertNull(page(shown()).getLastLoadedUrl());
    }

    private static PageWebView page(YLCustomDetailFragment tab) {
        // Returns the PageWebView installed through @Config for the tab's WebView.
        return Shadow.extract(tab.webView);
    }

    private static MyAndroidInterface bridge(YLCustomDetailFragment tab) {
        // Returns whichever bridge is registered at the time of the call; it is replaced after a
        // load from another host.
        return (MyAndroidInterface) page(tab).getJavascriptInterface("androidInterface");
    }

    /** The innermost web tab on screen. */
    private YLCustomDetailFragment shown() {
        // The tree is visited parent first, so the last resumed match wins, which is the deepest
        // tab; null if no web tab is resumed.
        YLCustomDetailFragment[] found = new YLCustomDetailFragment[1];
        visit(main.getSupportFragmentManager().getFragments(), f -> {
            if (f instanceof YLCustomDetailFragment && f.isResumed()) {
                found[0] = (YLCustomDetailFragment) f;
            }
        });
        return found[0];
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        List<T> found = new ArrayList<>();
        visit(fragments, f -> {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        });
        // The first match in parent-first order, or null when there is none.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void visit(List<Fragment> fragments, java.util.function.Consumer<Fragment> action) {
        // Walks depth first, each fragment before the fragments of its child manager.
        for (Fragment f : fragments) {
            action.accept(f);
            visit(f.getChildFragmentManager().getFragments(), action);
        }
    }

    /** The platform loads the page: its start and finish callbacks; returns the page URL. */
    private static String finish(YLCustomDetailFragment tab) {
        String url = page(tab).getLastLoadedUrl();
        // Clearing first makes every later scripts index count from this load alone.
        page(tab).scripts.clear();
        page(tab).getWebViewClient().onPageStarted(tab.webView, url, null);
        page(tab).getWebViewClient().onPageFinished(tab.webView, url);
        return url;
    }

    private static boolean tap(YLCustomDetailFragment tab, String url) {
        // True means the tab handled the URL itself; false leaves the load to the WebView.
        return page(tab).getWebViewClient().shouldOverrideUrlLoading(tab.webView, request(url, "GET"));
    }

    /** Taps the member tab's link in the shown page and waits for the member page. */
    private YLCustomDetailFragment openMember() {
        YLCustomDetailFragment from = shown();
        assertTrue(tap(from, "native:///tab/custom/2"));
        // A new tab turns up before its feed has loaded, so the wait also needs the feed and a
        // loaded URL.
        AppDriver.idleUntil("the member page", () -> shown() != null && shown() != from && shown().feed != null
                && page(shown()).getLastLoadedUrl() != null);
        return shown();
    }

    /** The page posts its form: the app reads the fields, the page answers each read in turn. */
    private static void post(YLCustomDetailFragment tab, String url, String... answers) {
        PageWebView page = page(tab);
        // Cleared so the count covers only the reads this post starts.
        page.callbacks.clear();
        // The tab must not answer the POST itself (null), so the WebView sends it.
        assertNull(page.getWebViewClient().shouldInterceptRequest(tab.webView, request(url, "POST")));
        AppDriver.idleUntil("the field reads", () -> page.callbacks.size() == answers.length);
        int i = 0;
        // Answers go in the order the reads were asked, which the LinkedHashMap keeps.
        for (ValueCallback<String> callback : page.callbacks.values()) {
            callback.onReceiveValue(answers[i++]);
        }
    }

    /** The field=value pairs the fill scripts put into the page. */
    private static List<String> filled(List<String> scripts) throws Exception {
        List<String> pairs = new ArrayList<>();
        // Fill scripts carry the key and then the value as base64 inside atob('…'); the value is
        // URL-encoded before encoding.
        Pattern atob = Pattern.compile("atob\\('([^']*)'\\)");
        for (String script : scripts) {
            Matcher m = atob.matcher(script);
            // Only scripts with the input-by-name selector are fill scripts; the second find
            // assumes each one holds a value after its key.
            if (script.contains("input[name=\"'+key+'\"]") && m.find()) {
                String key = new String(Base64.decode(m.group(1), Base64.DEFAULT));
                m.find();
                pairs.add(key + "=" + URLDecoder.decode(new String(Base64.decode(m.group(1), Base64.DEFAULT)), "UTF-8"));
            }
        }
        return pairs;
    }

    /** Answers the last permission request of the activity, as the platform would. */
    private static void grant(Activity activity, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Every permission in the request gets the same result, and settling lets the dialogs or
        // chooser that follow run.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AppDriver.settle();
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    private static SslErrorHandler handler() {
        // A handler with nothing overridden, for tests that only look at the page that follows.
        return new SslErrorHandler() {
        };
    }

    @SuppressWarnings("deprecation")
    private static SslCertificate certificate() {
        // The SSL tests need only a certificate instance to build their SslError.
        return new SslCertificate("localhost", "test", "20200101000000Z", "20300101000000Z");
    }

    private static WebResourceRequest request(String url, String method) {
        // A main-frame request with a gesture and no headers, in the given method, for the client
        // callbacks.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
