/*
 * Resolves the API base URL and wraps it in Endpoint for URL and host access, with a non-empty
 * system property taking precedence over the string resource. It also builds a user agent of the
 * form package/versionName (Android release). A new Endpoint is built on every call, so a changed
 * property takes effect on the next lookup.
 */
package li.yapp.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import li.yapp.sdk.R;
import okhttp3.HttpUrl;

/** The API endpoint (resource api_endpoint, or System property yappli.endpoint) and the user agent. */
public class YLAPIUtil {

    public static Endpoint endpoint(Context context) {
        String url = System.getProperty("yappli.endpoint");
        if (url == null || url.isEmpty()) url = context.getString(R.string.api_endpoint);
        return new Endpoint(url);
    }

    public static String getUserAgent(Activity activity) {
        String version = "0";
        try {
            // Any failure in this lookup leaves the version at "0", giving for example pkg/0
            // (Android 13).
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // keep "0"
        }
        return activity.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public static class Endpoint {
        private final String url;

        public Endpoint(String url) {
            this.url = url;
        }

        /** The base URL. */
        public String getUrl() {
            return url;
        }

        /** The host name, without port. */
        public String getHost() {
            HttpUrl httpUrl = HttpUrl.parse(url);
            // HttpUrl.parse returns null for schemes other than http and https, so those fall back
            // to Uri, which may itself give null.
            return httpUrl != null ? httpUrl.host() : Uri.parse(url).getHost();
        }
    }
}
