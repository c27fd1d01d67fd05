/*
 * Root of the tab bar feed. Each Entry is one tab and inherits id, title and links, so getUrlLink
 * gives the tab's target.
 */
package li.yapp.sdk.model.gson.fragmented;

import java.util.ArrayList;
import java.util.List;

import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.YLCommonFeed;

/** The tab bar feed: one entry per tab. */
public class YLTabbarJSON {
    public Feed feed;

    public static class Feed extends YLCommonFeed {
        public List<Entry> entry = new ArrayList<>();
    }

    /** A tab: title, id and the link it opens. */
    public static class Entry extends YLCommonEntry {
    }
}
