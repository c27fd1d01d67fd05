// Stand-in for the Firebase Crashlytics crash-report service, written from the callers of YLCrashlytics.
package li.yapp.stub.crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashReportStandIn {
    public static final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    public static final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    private CrashReportStandIn() {
    }

    public static void log(String message) {
        logs.add(message);
    }

    /**
     * Kept in memory; the real service reports non-fatals.
     */
    public static void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
