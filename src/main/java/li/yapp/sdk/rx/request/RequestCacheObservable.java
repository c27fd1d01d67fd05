/*
 * Runs OkHttp requests as Singles on the io scheduler, using the client it is given. create
 * executes the request at subscription and fails with an IOException on a non-2xx status. It
 * copies the body into memory before the live response is closed.
 */
package li.yapp.sdk.rx.request;

import android.content.Context;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Runs requests on the shared OkHttpClient, on the io scheduler. */
public class RequestCacheObservable {
    private final OkHttpClient client;

    public RequestCacheObservable(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The response of builder's request with its body read into memory, so the connection is free
     * whether or not the caller reads it; an unsuccessful status is an error.
     */
    public Single<Response> create(Context context, Request.Builder builder) {
        return Single.fromCallable(() -> {
            try (Response response = client.newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.request().url());
                }
                ResponseBody body = response.body();
                // The copy keeps the content type and lets callers read the body after the
                // original response is closed; a missing body becomes an empty one.
                return response.newBuilder()
                        .body(ResponseBody.create(body != null ? body.bytes() : new byte[0], body != null ? body.contentType() : null))
                        .build();
            }
        }).subscribeOn(Schedulers.io());
    }
}
