/*
 * Turns internal paths and app-scheme links into absolute URLs on the configured API endpoint. It
 * also copies text to the clipboard and escapes text for HTML attributes.
 */
package li.yapp.sdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import li.yapp.sdk.R;
import okhttp3.HttpUrl;

/** String helpers: internal paths to URLs, clipboard, HTML escaping. */
public class YLStringUtil {

    /**
     * "/api/x?y" becomes the endpoint URL with that path; an app-scheme or "native" link
     * ("scheme:///tab/home") becomes the endpoint URL with "/api" + its path. Others are returned as given.
     */
    public static String fixInnterPathToGlobalPath(Context context, String path) {
        if (path == null || context == null) return path;
        String internal = null;
        // A leading double slash marks a scheme-relative URL, not an internal path. It therefore
        // goes through Uri parsing and, having no scheme, is returned unchanged.
        if (path.startsWith("/") && !path.startsWith("//")) {
            internal = path;
        } else {
            Uri uri = Uri.parse(path);
            String scheme = uri.getScheme();
            if (scheme != null && (scheme.equals("native") || scheme.equals(context.getString(R.string.app_scheme)))) {
                String p = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
                internal = "/api" + (p.startsWith("/") ? p : "/" + p)
                        + (uri.getEncodedQuery() != null ? "?" + uri.getEncodedQuery() : "")
                        + (uri.getEncodedFragment() != null ? "#" + uri.getEncodedFragment() : "");
            }
        }
        if (internal == null) return path;
        String base = YLAPIUtil.endpoint(context).getUrl();
        HttpUrl baseUrl = HttpUrl.parse(base);
        // Resolving a path that starts with a slash replaces the endpoint's own path and keeps
        // only its scheme, host and port.
        HttpUrl resolved = baseUrl != null ? baseUrl.resolve(internal) : null;
        // When the endpoint is not an http(s) URL, its trailing slashes are stripped and the path
        // is appended as text.
        return resolved != null ? resolved.toString() : base.replaceAll("/+$", "") + internal;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null text is copied as an empty string.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    public static String escapeForHTMLAttribute(String s) {
        if (s == null) return null;
        // The ampersand is replaced first so the entities added later are not escaped again: a<"b
        // becomes a&lt;&quot;b.
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }
}
