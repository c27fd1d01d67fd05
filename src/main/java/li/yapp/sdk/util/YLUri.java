/*
 * Wraps a URL string as both an Android Uri and an OkHttp HttpUrl, parsed once in the constructor.
 * It answers whether the URL points at the app's own hosts, at an action path, or under another
 * URL's path. Checks that need http structure use httpUrl, which is null for other schemes, while
 * host checks use uri.
 */
package li.yapp.sdk.util;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import okhttp3.HttpUrl;

/** A URL with checks against the app's own hosts (the fixed suffix or the configured endpoint host). */
public class YLUri {
    private static final String OWN_HOST_SUFFIX = "yapp.li";

    private final Context context;
    private final String url;
    private final Uri uri;
    private final HttpUrl httpUrl;

    public YLUri(Context context, String url) {
        this.context = context;
        // Null becomes the empty string, so uri is always set and toString never returns null.
        this.url = url == null ? "" : url;
        this.uri = Uri.parse(this.url);
        this.httpUrl = HttpUrl.parse(this.url);
    }

    public static YLUri from(Context context, Uri uri) {
        return new YLUri(context, uri == null ? null : uri.toString());
    }

    public static YLUri from(Context context, String url) {
        return new YLUri(context, url);
    }

    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public boolean isHttpOrHttps() {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public boolean isYappli() {
        String host = uri.getHost();
        if (host == null || host.isEmpty()) return false;
        if (host.endsWith(OWN_HOST_SUFFIX)) return true;
        // Uri hosts carry no port, and neither does Endpoint.getHost, so the two compare directly.
        return context != null && host.equalsIgnoreCase(YLAPIUtil.endpoint(context).getHost());
    }

    public boolean isApiHost() {
        return isHttpOrHttps() && isYappli();
    }

    /** An own http(s) URL whose path starts with /api/action/. */
    public boolean isAction() {
        if (httpUrl == null || !isYappli()) return false;
        List<String> segments = httpUrl.pathSegments();
        // Example: /api/action/share and /api/action both pass; /api/ does not, because its second
        // segment is empty.
        return segments.size() > 1 && segments.get(0).equals("api") && segments.get(1).equals("action");
    }

    /** Same scheme, host and port as other, and this path is a prefix of other's path. */
    public boolean isSameOriginAndPathOnAccountType(String other) {
        HttpUrl o = other == null ? null : HttpUrl.parse(other);
        if (httpUrl == null || o == null) return false;
        // Ports are compared after defaults are filled in, so an https URL without a port matches
        // one with :443. The path test compares characters, so a path of /a also covers /ab.
        return httpUrl.scheme().equals(o.scheme()) && httpUrl.host().equalsIgnoreCase(o.host())
                && httpUrl.port() == o.port() && o.encodedPath().startsWith(httpUrl.encodedPath());
    }

    @Override
    public String toString() {
        return url;
    }
}
