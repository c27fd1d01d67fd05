/*
 * Static facade that forwards log messages and caught exceptions to the crash reporter; it has no
 * instances.
 */
package li.yapp.sdk.support;

import android.content.Context;

import li.yapp.stub.crash.CrashReportStandIn;

public final class YLCrashlytics {
    private YLCrashlytics() {
    }

    public static void log(String message) {
        CrashReportStandIn.log(message);
    }

    public static void sendException(Context context, Exception e) {
        CrashReportStandIn.recordException(e);
    }
}
