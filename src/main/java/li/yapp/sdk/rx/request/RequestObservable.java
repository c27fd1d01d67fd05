/*
 * Fetches a JSON feed for a fixed URL and delivers it to onSuccess or onError on the main thread.
 * request builds a GET, runs it through a RequestCacheObservable and parses the body with the
 * shared Gson; dispose cancels it. One instance tracks at most one running request, since each
 * request first disposes the previous one.
 */
package li.yapp.sdk.rx.request;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.util.YLStringUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A GET of a JSON feed parsed into T, delivered on the main thread. */
public class RequestObservable<T> {
    private final String url;
    private final Class<T> clazz;
    private final Consumer<T> onSuccess;
    private final Consumer<Throwable> onError;
    private Disposable disposable;

    public RequestObservable(String url, Class<T> clazz, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        this.url = url;
        this.clazz = clazz;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void request(Context context, RequestCacheObservable requestCacheObservable) {
        // Without a RequestCacheObservable, a fresh OkHttpClient is made for this call.
        RequestCacheObservable cache = requestCacheObservable != null
                ? requestCacheObservable : new RequestCacheObservable(new OkHttpClient());
        Request.Builder builder;
        try {
            // An unparseable URL is reported to onError at once, on the calling thread, and the
            // request stops there.
            builder = new Request.Builder().url(YLStringUtil.fixInnterPathToGlobalPath(context, url)).get();
        } catch (RuntimeException e) {
            try {
                onError.accept(e);
            } catch (Exception ignored) {
                // nothing more to report
            }
            return;
        }
        // Disposing first keeps an older response from reaching the callbacks after a newer
        // request starts.
        dispose();
        disposable = cache.create(context, builder)
                .map(response -> {
                    try (Response r = response) {
                        T value = YLGsonUtil.gson().fromJson(r.body() != null ? r.body().string() : "", clazz);
                        // An empty body parses to null, which becomes this error so that onError
                        // sees which URL failed.
                        if (value == null) throw new IllegalStateException("empty body: " + url);
                        return value;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    /** Cancels a running request; its callbacks are not called. */
    public void dispose() {
        if (disposable != null) disposable.dispose();
        disposable = null;
    }
}
