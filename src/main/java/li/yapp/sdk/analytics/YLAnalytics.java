/*
 * Builds screen-tracking events as ordered maps and queues each one as JSON for the analytics
 * worker, which posts it to the endpoint's analytics path. Every sent event records its screen
 * name and id in static state. The next event reports them as its source screen, so call order
 * decides the ssn and ssid fields.
 */
package li.yapp.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.LinkedHashMap;
import java.util.Map;

import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLGsonUtil;

/** Screen tracking: each event is posted to the endpoint's /analytics by the analytics worker. */
public class YLAnalytics {
    /**
     * Set by send after the event map is built, so each event carries the previous screen: send A,
     * then B, and B's event has ssn A.
     */
    private static String sourceScreenName;
    private static String sourceScreenNameId;

    public static void sendScreenTrackingForVideoPlay(Activity activity, String title, String id) {
        Map<String, Object> event = event("video_play", title, id);
        send(activity, event, title, id);
    }

    public static void sendScreenTrackingForCustom2(FragmentActivity activity, String url, boolean needsAnalytics) {
        // When analytics is off nothing is recorded, and the source screen stays unchanged.
        if (!needsAnalytics) return;
        Map<String, Object> event = event("custom2", null, null);
        event.put("url", url);
        // The url is recorded as the source screen name, with a null id.
        send(activity, event, url, null);
    }

    public static void sendScreenTrackingForCustom1(FragmentActivity activity, String screenName, String id,
                                                    String title, String url, boolean needsAnalytics) {
        if (!needsAnalytics) return;
        Map<String, Object> event = event("custom1", screenName, id);
        event.put("title", title);
        event.put("url", url);
        send(activity, event, screenName, id);
    }

    /** The name of the last screen sent (the source of the next one). */
    public static String getSourceScreenName() {
        return sourceScreenName;
    }

    public static String getSourceScreenNameId() {
        return sourceScreenNameId;
    }

    private static Map<String, Object> event(String type, String name, String id) {
        // Insertion order fixes the key order of the JSON body.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", type);
        event.put("name", name);
        event.put("id", id);
        event.put("ssn", sourceScreenName);
        event.put("ssid", sourceScreenNameId);
        event.put("time", System.currentTimeMillis());
        return event;
    }

    private static void send(Context context, Map<String, Object> event, String name, String id) {
        sourceScreenName = name;
        sourceScreenNameId = id;
        // The source screen is updated even without a context; only the request is skipped.
        if (context == null) return;
        String url = YLAPIUtil.endpoint(context).getUrl().replaceAll("/+$", "") + "/analytics";
        Data data = new Data.Builder().putString("url", url).putString("body", YLGsonUtil.gson().toJson(event)).build();
        try {
            // WorkManager.getInstance throws IllegalStateException when it cannot be initialized;
            // the event is then dropped with a log line.
            WorkManager.getInstance(context).enqueue(
                    new OneTimeWorkRequest.Builder(YLYappliAnalytics.Worker.class).setInputData(data).build());
        } catch (IllegalStateException e) {
            Log.e("YLAnalytics", "[send] WorkManager unavailable: " + e.getMessage());
        }
    }
}
