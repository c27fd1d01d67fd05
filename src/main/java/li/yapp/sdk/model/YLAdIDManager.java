/*
 * Holds one process-wide advertising id. getFromCache reads it without locking, and the volatile
 * field makes a write from another thread visible at once.
 */
package li.yapp.sdk.model;

/** The cached advertising id (sent as X-IDFA); none until one is cached. */
public class YLAdIDManager {
    private static final YLAdIDManager INSTANCE = new YLAdIDManager();
    private volatile String cached;

    public static YLAdIDManager getInstance() {
        return INSTANCE;
    }

    public String getFromCache() {
        return cached;
    }
}
