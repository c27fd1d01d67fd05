/*
 * Boots the app through AppDriver with the code and sku system properties, and optionally opens
 * the link property from the screen shown. It then prints the screen's fragments and texts and
 * writes a PNG of it.
 */
package li.yapp.sdk;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), kept out of the plain test run by its name: starts the API stand-in with
 * the sample data, boots the app from its launcher (-Dcode, -Dsku), optionally opens -Dlink from the
 * screen shown, prints what shows and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void start() throws Exception {
        // A missing property is null, and start then adds no extra.
        Activity shown = driver.start(System.getProperty("code"), System.getProperty("sku"));
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            // The cast expects the shown screen to be a FragmentActivity, which describe needs.
            shown = driver.open((FragmentActivity) shown, link);
        }
        System.out.println(AppDriver.describe((FragmentActivity) shown));
        // The relative path is resolved against the working directory.
        File png = AppDriver.screenshot(shown, new File("target/screenshots/start.png"));
        System.out.println("screenshot " + png.getAbsolutePath());
    }
}
