package li.yapp.sdk.rx.request;

import android.content.Context;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Runs requests on the shared OkHttpClient, on the io scheduler. */
public class RequestCacheObservable {
    private final OkHttpClient client;

    public RequestCacheObservable(OkHttpClient client) {
        this.client = client;
    }

    /** The response of builder's request; an unsuccessful status is an error. The caller closes the body. */
    public Single<Response> create(Context context, Request.Builder builder) {
        return Single.fromCallable(() -> {
            Response response = client.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + response.request().url());
            }
            return response;
        }).subscribeOn(Schedulers.io());
    }
}
