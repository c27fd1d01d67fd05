/*
 * Feed entry model whose first link decides what opens. makeFakeEntry wraps a bare URL or link
 * into an entry holding only that link.
 */
package li.yapp.sdk.model.gson;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** An entry of a feed: id, title and its links (the first link is the one opened). */
public class YLCommonEntry {
    public String id;
    public String title;
    public List<YLLink> link = new ArrayList<>();

    public String getUrlLink() {
        // Null when the list is null or empty, or when the first link has no href.
        return link == null || link.isEmpty() ? null : link.get(0)._href;
    }

    /** An entry holding only url; API paths (and relative or native links) are JSON, others HTML. */
    public static YLCommonEntry makeFakeEntry(String url) {
        YLLink l = new YLLink();
        l._href = url == null ? "" : url;
        Uri uri = Uri.parse(l._href);
        String scheme = uri.getScheme();
        String path = uri.getPath() == null ? "" : uri.getPath();
        // No scheme, or the native scheme, means JSON; http(s) means JSON only under /api/ or
        // /asset/. So "/api/x" is JSON, while an https page path or "mailto:x" is HTML.
        boolean json = scheme == null || scheme.equals("native")
                || ((scheme.equals("http") || scheme.equals("https"))
                        && (path.startsWith("/api/") || path.startsWith("/asset/")));
        l._type = json ? "application/json" : "text/html";
        return makeFakeEntry(l);
    }

    public static YLCommonEntry makeFakeEntry(YLLink link) {
        YLCommonEntry entry = new YLCommonEntry();
        entry.link.add(link);
        return entry;
    }
}
