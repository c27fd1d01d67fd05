/*
 * Checks, under Robolectric with the AppDriver rule, two things: a video-play screen event reaches
 * the test server as a POST to /analytics, and the application's WorkManager configuration hands
 * out a worker factory. That factory builds YLYappliAnalytics.Worker for its class name, bound to
 * the application, and returns null for any other name. The event is awaited by polling the
 * server's recorded requests rather than asserted at once.
 */
package li.yapp.sdk.analytics;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import li.yapp.sdk.AppDriver;
import li.yapp.sdk.application.YLApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YLYappliAnalyticsTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void screenEventIsPostedByTheWorkerThatTheFactoryMapGivesWorkManager() {
        YLApplication app = (YLApplication) RuntimeEnvironment.getApplication();
        YLAnalytics.sendScreenTrackingForVideoPlay(driver.start(null, null), "Intro", "v1");
        // startsWith lets the JSON body carry further fields after id without failing the match.
        AppDriver.idleUntil("the event", () -> driver.server.requests.stream().anyMatch(r ->
                r.startsWith("POST /analytics {\"type\":\"video_play\",\"name\":\"Intro\",\"id\":\"v1\"")));
        WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
        // The parameters only have to be well formed for createWorker: the id is random and every
        // optional part is empty or null, so the result depends only on the class name passed in.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), null, 0, null, null, null, null, null);
        assertSame(app, factory.createWorker(app, YLYappliAnalytics.Worker.class.getName(), params).getApplicationContext());
        assertNull(factory.createWorker(app, "other.Worker", params));
    }
}
