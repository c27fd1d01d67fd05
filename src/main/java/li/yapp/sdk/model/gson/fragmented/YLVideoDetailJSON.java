/*
 * Root of a video detail feed: the shared feed fields plus YLEntry items, an empty list when the
 * feed has none.
 */
package li.yapp.sdk.model.gson.fragmented;

import java.util.ArrayList;
import java.util.List;

import li.yapp.sdk.model.gson.YLCommonFeed;
import li.yapp.sdk.model.gson.YLEntry;

/** A video detail feed; the first entry's first link is the video. */
public class YLVideoDetailJSON {
    public Feed feed;

    public static class Feed extends YLCommonFeed {
        public List<YLEntry> entry = new ArrayList<>();
    }
}
