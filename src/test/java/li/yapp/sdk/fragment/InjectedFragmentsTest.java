/*
 * Starts the main activity through AppDriver, adds both home fragments, a RequestCacheFragment and
 * a YLNotificationDialogFragment to it, and checks that once the fragment manager settles each one
 * has its client and requestCacheObservable fields set. It also checks that the dialog is showing.
 * It ends by building YLWelcomeActivity through Robolectric's full setup, which checks that it
 * starts without failing.
 */
package li.yapp.sdk.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import li.yapp.sdk.AppDriver;
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity;
import li.yapp.sdk.fragment.home.YLHomeHorizontalFragment;
import li.yapp.sdk.fragment.home.YLHomeVerticalFragment;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.fragment.RequestCacheFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InjectedFragmentsTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void fragmentsAddedToTheAppGetTheirMembers() {
        YLMainActivity main = (YLMainActivity) driver.start(null, null);
        YLHomeHorizontalFragment horizontal = new YLHomeHorizontalFragment();
        YLHomeVerticalFragment vertical = new YLHomeVerticalFragment();
        RequestCacheFragment cache = new RequestCacheFragment();
        YLNotificationDialogFragment dialog = new YLNotificationDialogFragment();
        // commitNow attaches the three fragments at once, by tag and without container views, so
        // they are already attached when the fields are checked.
        main.getSupportFragmentManager().beginTransaction().add(horizontal, "h").add(vertical, "v").add(cache, "c").commitNow();
        dialog.show(main.getSupportFragmentManager(), "d");
        // The dialog's show transaction is not committed at once, so the main looper has to settle
        // before the dialog and its fields are checked.
        AppDriver.settle();
        assertNotNull(horizontal.client);
        assertNotNull(horizontal.requestCacheObservable);
        assertNotNull(vertical.client);
        assertNotNull(cache.requestCacheObservable);
        assertNotNull(dialog.client);
        assertNotNull(dialog.requestCacheObservable);
        assertTrue(dialog.getDialog().isShowing());
        // setup runs create, start and resume, so this fails if the welcome activity cannot start.
        assertNotNull(Robolectric.buildActivity(YLWelcomeActivity.class).setup().get());
    }
}
