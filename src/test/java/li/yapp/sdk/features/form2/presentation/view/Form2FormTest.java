/*
 * Robolectric tests that drive the app through the AppDriver rule: start the main activity, follow
 * a native form2 link, and check the first page the form shows. The open helper waits until the
 * first page's RecyclerView has children, then settles. The other helpers walk one fixed path:
 * activity, its first fragment (Form2Fragment), that fragment's first child (the pager fragment),
 * the page fragment tagged "f0", and that page's root view, which is the grid. Fields are found by
 * their hint text. Grid cells are found by climbing from a view to the child of the RecyclerView.
 */
package li.yapp.sdk.features.form2.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.xwray.groupie.GroupAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.yapp.sdk.AppDriver;
import li.yapp.sdk.R;
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo;
import li.yapp.sdk.features.form2.presentation.view.customview.Form2TextInputLayout;
import li.yapp.sdk.features.form2.presentation.view.item.input.BaseInputComponentItem;
import li.yapp.sdk.view.activity.FullScreenFragmentActivity;
import li.yapp.sdk.view.activity.YLBarcodeReaderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A form2 link from the app's start: the first page's grid and focus and its text inputs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class Form2FormTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void formLinkShowsTheFirstPageInTheGridOfItsWidthsWithTheFirstInputFocused() {
        // Form "1" is the form the test server serves by default; the other tests that use "1"
        // rely on the same item order asserted here.
        FragmentActivity form = open(start(), "1");

        assertTrue(form instanceof FullScreenFragmentActivity);
        assertTrue(driver.server.requests.contains("GET /form2/1"));
        ViewPager2 pages = pager(form).requireView().findViewById(R.id.form2_pager);
        // The form has two pages, but only the first one is checked here.
        assertEquals(2, pages.getAdapter().getItemCount());
        RecyclerView grid = grid(form);
        // Each entry is the item's class and its span size from the grid's span lookup. Full-width
        // items span 4 here, so two items of span 2 share one row.
        assertEquals(Arrays.asList("TextComponentItem 4", "ImageComponentItem 1", "TextComponentItem 3",
                "InputTextComponentItem 4", "InputTextComponentItem 4", "InputNameComponentItem 4",
                "InputTextComponentItem 2", "InputTextComponentItem 2", "InputDateComponentItem 2",
                "InputSelectComponentItem 2", "InputAddressComponentItem 4", "InputShopSelectComponentItem 4"), items(grid));
        // Every item is laid out at once, because the tall screen qualifier on the class leaves
        // room for all twelve.
        assertEquals(12, grid.getChildCount());
        // Card number and Password are items 6 and 7, each of span 2. They must start on the same
        // row, and Password must start half-way across, within 2 px for rounding.
        View card = row(field(form, "Card number")), password = row(field(form, "Password"));
        assertEquals(card.getTop(), password.getTop());
        assertEquals(grid.getWidth() / 2, password.getLeft(), 2);
        // the read-only member id is passed over
        assertSame(field(form, "Email").getEditText(), form.getWindow().getDecorView().findFocus());
    }

    @Test
    public void gridTakesItsColumnsFromTheCommonShareOfTheWidths() {
        FragmentActivity main = start();
        // These layouts are registered on the test server for the two ids, so opening those ids
        // loads them instead of a served form.
        driver.server.posted.put("/form2/fifths", layout("[0.2, 0.8], [0.6, 0.4]"));
        driver.server.posted.put("/form2/thirds", layout("[0.333, 0.333, 0.334], [1], [0]"));

        RecyclerView fifths = grid(open(main, "fifths"));
        // Widths 0.2, 0.8, 0.6 and 0.4 are all whole fifths, so the grid has 5 columns and the
        // items span 1, 4, 3 and 2.
        assertEquals(5, ((GridLayoutManager) fifths.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("TextComponentItem 1", "TextComponentItem 4", "TextComponentItem 3", "TextComponentItem 2"), items(fifths));
        // The second row's items, of span 3 and 2, fill the 5 columns together and so sit side by
        // side.
        assertEquals(fifths.getChildAt(2).getTop(), fifths.getChildAt(3).getTop());

        RecyclerView thirds = grid(open(main, "thirds"));
        // Thousandths are the common share of 0.333, 0.333 and 0.334, giving 1000 columns. The
        // width-1 item spans all 1000, and the expected list shows the width-0 item spanning the
        // full 1000 as well.
        assertEquals(1000, ((GridLayoutManager) thirds.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("TextComponentItem 333", "TextComponentItem 333", "TextComponentItem 334",
                "TextComponentItem 1000", "TextComponentItem 1000"), items(thirds));
        // The first three items add up to exactly 1000 columns, so they share the top row.
        assertEquals(thirds.getChildAt(0).getTop(), thirds.getChildAt(2).getTop());
    }

    @Test
    public void shopSelectPageAsksForTheLocationAndOrdersTheShopsByDistance() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The device's last known GPS fix is set before the form opens, so the shop list can be
        // ordered as soon as permission is granted.
        Location osaka = new Location(LocationManager.GPS_PROVIDER);
        osaka.setLatitude(34.69);
        osaka.setLongitude(135.50);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, osaka);
        FragmentActivity form = open(start(), "1");

        // Opening the form asks for fine location permission only; the shop-select item on the
        // first page is what triggers the request.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));
        // The permission is granted on the application and then delivered to the activity's
        // callback. The form reads the location only after that callback, so both steps are
        // needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // The view model's location is filled in asynchronously, so the test waits for it before
        // opening the shop list.
        AppDriver.idleUntil("the location", () -> pager(form).getViewModel().getCurrentLocation().getValue() != null);

        // Child 11 is the shop-select cell, the last item in the first test's list. Tapping its
        // value opens a list dialog of shops.
        grid(form).getChildAt(11).findViewById(R.id.value).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The shop nearer to the set location is expected first.
        assertEquals("Umeda", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Shibuya", dialog.getListView().getAdapter().getItem(1));
    }

    @Test
    public void typingStoresTheValueAndAnInvalidValueShowsItsMessage() {
        FragmentActivity form = open(start(), "1");
        Form2TextInputLayout email = field(form, "Email");
        // Item 4 is the Email field's item; its target is the component info that the typed text
        // is written into.
        InputTextComponentInfo info = (InputTextComponentInfo) ((BaseInputComponentItem<?>) item(form, 4)).getTarget();
        TextView error = row(email).findViewById(R.id.error_message);

        // Typing an incomplete address still stores it in the info, and the validation message
        // shows up after the main looper runs.
        email.getEditText().append("taro@");
        AppDriver.idleUntil("the message", () -> error.getText().length() > 0);
        assertEquals("taro@", info.getValue());
        assertEquals("Please enter a valid email address.", error.getText().toString());

        // Completing the address clears the message, so the message is recomputed on each change
        // and not only set once.
        email.getEditText().append("example.com");
        AppDriver.idleUntil("no message", () -> error.getText().length() == 0);
        assertEquals("taro@example.com", info.getValue());
    }

    @Test
    public void numberCameraResultFillsTheFieldOrAsksFirstWhenItHasText() {
        FragmentActivity form = open(start(), "1");
        Form2TextInputLayout card = field(form, "Card number");
        InputTextComponentInfo info = (InputTextComponentInfo) ((BaseInputComponentItem<?>) item(form, 6)).getTarget();

        // The field is empty, so the scanned code goes straight into both the field and the info.
        scan(form, card, "4901234567894");
        assertEquals("4901234567894", card.getEditText().getText().toString());
        assertEquals("4901234567894", info.getValue());

        // The field now holds text, so a new scan asks first and the stored value is left
        // unchanged until the dialog is answered.
        scan(form, card, "1234");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("4901234567894", info.getValue());
        // The positive button replaces the old value with the scanned one, after the looper runs.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1234", info.getValue());

        // The negative button keeps the text that was already there.
        scan(form, card, "5678");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1234", card.getEditText().getText().toString());
    }

    @Test
    public void passwordFieldTogglesItsVisibility() {
        FragmentActivity form = open(start(), "1");
        Form2TextInputLayout password = field(form, "Password");
        // The Material end icon of a password field is its visibility toggle.
        View toggle = password.findViewById(com.google.android.material.R.id.text_input_end_icon);

        assertTrue(password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        // A shown password has no transformation method, and a second tap masks it again.
        assertEquals(null, password.getEditText().getTransformationMethod());
        toggle.performClick();
        assertTrue(password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** Taps the camera icon on the resumed form, types the code into the reader and hands its result back. */
    private static void scan(FragmentActivity form, Form2TextInputLayout field, String code) {
        // The field's end icon starts the barcode reader for a result instead of scanning in
        // place.
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(YLBarcodeReaderActivity.class.getName(), started.intent.getComponent().getClassName());
        // The reader is built from the very intent the form started, so it gets the same extras.
        Activity reader = Robolectric.buildActivity(YLBarcodeReaderActivity.class, started.intent).setup().get();
        // In this environment the reader's content view is an EditText as its first child, so the
        // code can be typed instead of read by a camera.
        EditText input = (EditText) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        input.setText(code);
        // The Done action ends the reader with its result code and data. Those are then handed
        // back to the form against the original intent.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(form).receiveResult(started.intent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        AppDriver.settle();
    }

    private FragmentActivity start() {
        return (FragmentActivity) driver.start(null, null);
    }

    private FragmentActivity open(FragmentActivity main, String id) {
        // The form opens in a new activity. Its fragments are added asynchronously, so the grid is
        // only reachable after some looper turns.
        FragmentActivity form = (FragmentActivity) driver.open(main, "native:///tab/form2/" + id);
        AppDriver.idleUntil("the form's first page", () -> {
            try {
                // Before the fragments exist, grid() throws: there may be no first fragment yet, a
                // cast may fail, or the view may not be created. Any such failure counts as "not
                // yet" instead of failing the test.
                return grid(form).getChildCount() > 0;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        // After the first cell appears, settling lets the rest of the page bind and take focus.
        AppDriver.settle();
        return form;
    }

    private static String layout(String rowsOfWidths) {
        // Builds a one-page form with one text component per width, whose text is the width
        // itself. For example, "[0.2, 0.8], [0.6, 0.4]" drops its outer brackets, splits on "], ["
        // into "0.2, 0.8" and "0.6, 0.4", and gives two rows of two components.
        StringBuilder json = new StringBuilder("{\"pages\": [{\"rows\": [");
        for (String row : rowsOfWidths.substring(1, rowsOfWidths.length() - 1).split("\\], \\[")) {
            json.append("{\"components\": [");
            for (String width : row.split(", ")) {
                json.append("{\"type\": \"text\", \"width\": ").append(width).append(", \"params\": {\"text\": \"").append(width).append("\"}},");
            }
            // Drops the trailing comma after the last component. Each row must hold at least one
            // width, or this would cut the row's opening bracket instead.
            json.setLength(json.length() - 1);
            json.append("]},");
        }
        // Drops the comma after the last row in the same way, so at least one row is needed.
        json.setLength(json.length() - 1);
        return json.append("]}]}").toString();
    }

    private static Form2InputPagerFragment pager(FragmentActivity form) {
        Form2Fragment fragment = (Form2Fragment) form.getSupportFragmentManager().getFragments().get(0);
        // The pager is the first child fragment of the form's fragment, which is the activity's
        // first fragment.
        return (Form2InputPagerFragment) fragment.getChildFragmentManager().getFragments().get(0);
    }

    private static Form2InputPageFragment page(FragmentActivity form) {
        // "f0" is the tag ViewPager2's fragment adapter gives the page at position 0, so this is
        // the first page even when other pages exist.
        return (Form2InputPageFragment) pager(form).getChildFragmentManager().findFragmentByTag("f0");
    }

    private static RecyclerView grid(FragmentActivity form) {
        // The page fragment's root view is the grid itself.
        return (RecyclerView) page(form).requireView();
    }

    private static Object item(FragmentActivity form, int position) {
        return ((GroupAdapter<?>) grid(form).getAdapter()).getItem(position);
    }

    /** Each item's class and the columns it spans. */
    private static List<String> items(RecyclerView grid) {
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // The adapter and span lookup are read for every position, so the list covers items
            // that are not laid out too.
            items.add(((GroupAdapter<?>) grid.getAdapter()).getItem(i).getClass().getSimpleName() + " " + layout.getSpanSizeLookup().getSpanSize(i));
        }
        return items;
    }

    /** The grid cell that holds the view. */
    private static View row(View view) {
        // Climbs until the parent is the grid, so the result is the grid's direct child. The view
        // must lie inside the grid.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Form2TextInputLayout field(FragmentActivity form, String title) {
        // The match is on the hint text, which shows the field's title. The first match in
        // depth-first order wins.
        return (Form2TextInputLayout) find(form.getWindow().getDecorView(), v -> v instanceof Form2TextInputLayout && title.equals(String.valueOf(((Form2TextInputLayout) v).getHint())));
    }

    private static View find(View view, java.util.function.Predicate<View> wanted) {
        // Pre-order depth-first search. The loop condition also skips views that are not groups,
        // and null means that no view in the tree matches.
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
