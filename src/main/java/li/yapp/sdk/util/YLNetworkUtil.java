/*
 * Downloads a URL into a new PDF file under the app cache and hands the file to a listener on the
 * main thread. The request carries any WebView cookies for the URL, and the body is copied on
 * OkHttp's callback thread. Every failure ends in a log line without calling the listener.
 */
package li.yapp.sdk.util;

import android.util.Log;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Network helpers. */
public class YLNetworkUtil {

    /**
     * Receives the finished file; it is not called when the download fails.
     */
    public interface OnDownloadPDF {
        void onDownload(File file);
    }

    /** Downloads url (with the WebView cookies) into a cache file; the callback runs on the main thread. */
    public static void downloadPDF(FragmentActivity activity, OkHttpClient client, String url, OnDownloadPDF listener) {
        Request.Builder builder = new Request.Builder().url(url).get();
        try {
            // When the WebView cookie store cannot be reached, the download goes ahead without
            // cookies.
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) builder.header("Cookie", cookie);
        } catch (RuntimeException e) {
            // no WebView cookie store
        }
        final File dir = new File(activity.getCacheDir(), "pdf");
        (client != null ? client : new OkHttpClient()).newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("YLNetworkUtil", "[downloadPDF] e.message=" + e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    // A non-2xx status becomes an IOException, so the catch below routes it to
                    // onFailure just like a network error.
                    if (!r.isSuccessful() || r.body() == null) throw new IOException("HTTP " + r.code());
                    dir.mkdirs();
                    // createTempFile picks a unique name such as download123.pdf, so parallel
                    // downloads do not overwrite each other.
                    final File file = File.createTempFile("download", ".pdf", dir);
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                    activity.runOnUiThread(() -> {
                        // If the activity is finishing, the listener is skipped and the file stays
                        // in the cache.
                        if (!activity.isFinishing()) listener.onDownload(file);
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
