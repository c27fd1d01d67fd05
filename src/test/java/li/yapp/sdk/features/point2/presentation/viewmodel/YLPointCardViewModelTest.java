/*
 * Exercises YLPointCardViewModel against the HTTP server run by the AppDriver rule, checking how
 * each answer becomes its state, mode, screen, layout, code and group values. Every test builds a
 * view model with newViewModel, points it at a server path with setUrl and calls reload. reload
 * starts reloadData and blocks until a new non-Loading state or a screen event appears. Bodies for
 * PATH are put into driver.server.posted before loading, so each test decides the JSON the
 * repository receives.
 */
package li.yapp.sdk.features.point2.presentation.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;

import li.yapp.sdk.AppDriver;
import li.yapp.sdk.features.point2.data.YLPointCardRepository;
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout;
import li.yapp.sdk.features.point2.domain.value.CodeType;
import li.yapp.sdk.model.api.YLService;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel.Layout;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel.Mode;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel.Screen;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card's state, mode and layout rules, on the answers of the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YLPointCardViewModelTest {
    /**
     * The path whose answer the tests overwrite through driver.server.posted; newViewModel aims
     * every fresh view model here before load points it elsewhere.
     */
    private static final String PATH = "/api/tab/pointcard2/rules";
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void stateIsLoadedForACardAndErrorWithTheLastCardWhenLoadingFails() {
        // The first card answers with two groups and is a plain card, so no screen event is
        // posted.
        YLPointCardViewModel viewModel = load("/api/tab/pointcard2/1");
        PointCardLayout card = ((State.Loaded) viewModel.getState().getValue()).getInfo();
        assertEquals(2, card.getEntry().getGroups().size());
        assertTrue(viewModel.getScreen().getValue() == null);

        // On a 404 the state turns to Error with an empty PointCardLayout, since no card was
        // loaded before, and the offline mode carries the status text.
        YLPointCardViewModel missing = load("/api/tab/pointcard2/none");
        assertEquals(new PointCardLayout(), ((State.Error) missing.getState().getValue()).getInfo());
        assertEquals("HTTP 404", ((Mode.Offline) missing.getMode().getValue()).getTitle());

        // With the server stopped, the reload fails without any HTTP status. The Error state then
        // holds the very card instance loaded before (assertSame, not just equal), and the offline
        // title is empty.
        driver.server.stop();
        reload(viewModel);
        assertSame(card, ((State.Error) viewModel.getState().getValue()).getInfo());
        assertEquals("", ((Mode.Offline) viewModel.getMode().getValue()).getTitle());
    }

    @Test
    public void notLoggedInAnswerAsksForTheLoginPageAndKeepsLoading() {
        // This answer asks for login, so reload returns on the screen event while the state stays
        // Loading; the login URL is resolved against the server's base URL.
        YLPointCardViewModel viewModel = load("/api/tab/pointcard2/2");
        PointCardLayout.AuthInfo auth = ((Screen.NotLoggedIn) viewModel.getScreen().getValue()).getAuthInfo();
        assertEquals(driver.server.url() + "/api/tab/custom/pointcard2-login", auth.getLoginUrl());
        assertEquals("application/json", auth.getMimeType());
        assertSame(State.Loading.INSTANCE, viewModel.getState().getValue());

        // A cancelled login shows the error state where the card stays (tab bar, main activity), else leaves at once.
        viewModel.setInTabBar(true);
        viewModel.finishLogin(false, false);
        assertTrue(viewModel.getState().getValue() instanceof State.Error);
        // A fresh view model, never told it sits in the tab bar, takes the other branch of a
        // cancelled login.
        YLPointCardViewModel elsewhere = load("/api/tab/pointcard2/2");
        elsewhere.finishLogin(false, false);
        assertTrue(((Screen.Exit) elsewhere.getScreen().getValue()).getImmediately());
    }

    @Test
    public void modeFollowsTheCardStatus() {
        // Each card call replaces the body for PATH and loads a new view model, so the three view
        // models see the three statuses in turn.
        assertSame(Mode.Maintenance.INSTANCE, card("{\"status\": \"MAINTENANCE\"}").getMode().getValue());
        assertSame(Mode.Demo.INSTANCE, card("{\"status\": \"DEMO\"}").getMode().getValue());
        assertSame(Mode.Normal.INSTANCE, card("{\"status\": \"NORMAL\"}").getMode().getValue());
    }

    @Test
    public void layoutFollowsTheCardDesignWithGroupsCodesAndScaledTexts() {
        assertSame(Layout.Portrait.INSTANCE, card("{\"entry\": {\"cardDesign\": \"PORTRAIT\"}}").getLayout().getValue());
        assertSame(Layout.Landscape.INSTANCE, card("{\"entry\": {\"cardDesign\": \"LANDSCAPE\"}}").getLayout().getValue());
        // A design the view model does not know falls back to Portrait.
        assertSame(Layout.Portrait.INSTANCE, card("{\"entry\": {\"cardDesign\": \"ROUND\"}}").getLayout().getValue());

        // The empty first group should map to no components, the second group has one point text
        // of size 20, and no third group is given.
        driver.server.posted.put(PATH, "{\"entry\": {\"cardDesign\": \"HYBRID\","
                + " \"barcodeContent\": {\"barcode\": {\"type\": \"PDF_417\", \"pinCode\": \"1\"}},"
                + " \"groups\": [{}, {\"components\": [{\"point\": {\"text\": \"5\", \"textAppearance\": {\"size\": 20}}}]}]}}");
        // newViewModel already targets PATH, so no setUrl is needed before the reload.
        YLPointCardViewModel viewModel = newViewModel();
        // The size factor is set before the answer is mapped, so text sizes come out scaled: 20 ×
        // 1.5 = 30, as asserted below.
        viewModel.setSizeFactor(1.5f);
        reload(viewModel);
        assertSame(Layout.Hybrid.INSTANCE, viewModel.getLayout().getValue());
        // The PDF_417 barcode is expected to map to UNKNOWN for both the barcode and the QR code
        // value.
        assertEquals(CodeType.UNKNOWN, viewModel.getBarcode().getValue().getType());
        assertEquals(CodeType.UNKNOWN, viewModel.getQrCode().getValue().getType());
        assertEquals(0, viewModel.getFirstGroup().getValue().getComponents().size());
        assertEquals(30f, viewModel.getSecondGroup().getValue().getComponents().get(0).getPoint().getTextAppearance().getSize(), 0f);
        // Only two groups are in the answer, so the third group value stays null.
        assertNull(viewModel.getThirdGroup().getValue());
    }

    /**
     * Serves json on PATH and returns a view model loaded from it.
     */
    private YLPointCardViewModel card(String json) {
        driver.server.posted.put(PATH, json);
        return load(PATH);
    }

    /**
     * setUrl overrides the PATH set by newViewModel, so the view model loads from the given path.
     */
    private YLPointCardViewModel load(String path) {
        YLPointCardViewModel viewModel = newViewModel();
        viewModel.setUrl(driver.server.url() + path);
        reload(viewModel);
        return viewModel;
    }

    private YLPointCardViewModel newViewModel() {
        Application app = RuntimeEnvironment.getApplication();
        // Wires the real repository, service and platform CookieManager to the Robolectric
        // application, as the app does.
        YLPointCardViewModel viewModel = new YLPointCardViewModel(app, new YLPointCardRepository(app, new YLService(app)), CookieManager.getInstance());
        viewModel.setUrl(driver.server.url() + PATH);
        return viewModel;
    }

    private static void reload(YLPointCardViewModel viewModel) {
        // Keeping the instance held before lets the wait tell a fresh answer from a value left
        // over from an earlier load.
        Object before = viewModel.getState().getValue();
        viewModel.reloadData(false, true);
        // The wait ends on a state object that differs from before and is not Loading, or on any
        // screen event. The second case is how the not-logged-in answer finishes while the state
        // stays Loading.
        AppDriver.idleUntil("the answer", () -> viewModel.getState().getValue() != before && !(viewModel.getState().getValue() instanceof State.Loading)
                || viewModel.getScreen().getValue() != null);
    }
}
