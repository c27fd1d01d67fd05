/*
 * Sends a fire-and-forget GET for a shop check-in. startCheckin parses the URL and, when its host
 * matches the configured endpoint, takes the endpoint's scheme and port. It then appends the last
 * known coordinates from lastLocation if permission allows and enqueues the request on the
 * fragment's client. Nothing is reported back: the response is closed unread and failures are only
 * logged.
 */
package li.yapp.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.IOException;

import li.yapp.sdk.fragment.YLBaseFragment;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shop check-in: a GET to the check-in URL with the last known position (lat, lng) when allowed. */
public class YLGPSCheckin {
    private final YLBaseFragment fragment;
    private final String url;

    public YLGPSCheckin(YLBaseFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    public void startCheckin() {
        Context context = fragment.getContext();
        HttpUrl target = HttpUrl.parse(url);
        // A detached fragment, or a URL that is unparseable or not http(s), ends the check-in
        // silently.
        if (context == null || target == null) return;
        // Calls to the configured endpoint host use the endpoint's own scheme and port.
        HttpUrl base = HttpUrl.parse(YLAPIUtil.endpoint(context).getUrl());
        HttpUrl.Builder builder = target.newBuilder();
        // The host match ignores case. For example, an http target on the endpoint's host becomes
        // https with the endpoint's port when the endpoint is https.
        if (base != null && base.host().equalsIgnoreCase(target.host())) {
            builder.scheme(base.scheme()).port(base.port());
        }
        Location location = lastLocation(context);
        // Without a position the request still goes out, only without lat and lng.
        if (location != null) {
            builder.addQueryParameter("lat", String.valueOf(location.getLatitude()));
            builder.addQueryParameter("lng", String.valueOf(location.getLongitude()));
        }
        OkHttpClient client = fragment.getOkHttpClient();
        if (client == null) client = new OkHttpClient();
        client.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("YLGPSCheckin", "[startCheckin] e.message=" + e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection; the status and body are not checked.
                response.close();
            }
        });
    }

    private static Location lastLocation(Context context) {
        // Either fine or coarse permission is enough; with neither, no provider is queried.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        try {
            // Takes the first enabled provider that has a cached fix, in the order getProviders
            // returns them; no new fix is requested.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) return l;
            }
        } catch (SecurityException e) {
            // Covers a permission that is revoked between the check above and the query.
            return null;
        }
        return null;
    }
}
