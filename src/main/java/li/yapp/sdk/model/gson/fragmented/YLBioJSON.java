/*
 * Root of a bio feed: the shared feed fields plus a list of YLEntry, empty when absent.
 */
package li.yapp.sdk.model.gson.fragmented;

import java.util.ArrayList;
import java.util.List;

import li.yapp.sdk.model.gson.YLCommonFeed;
import li.yapp.sdk.model.gson.YLEntry;

/** A free-layout (bio) feed. */
public class YLBioJSON {
    public Feed feed;

    public static class Feed extends YLCommonFeed {
        public List<YLEntry> entry = new ArrayList<>();
    }
}
