/*
 * Sends JSON HTTP calls for the repositories. Each public method resolves its argument to a full
 * URL and builds an OkHttp request. It hands the request to call, which runs it lazily on the io
 * scheduler and turns any non-2xx status into an IOException. Every request passes through an
 * interceptor that adds the WebView's cookies for that URL. get and post then parse the body with
 * the shared Gson.
 */
package li.yapp.sdk.model.api;

import android.app.Application;
import android.webkit.CookieManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLGsonUtil;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's API: JSON calls against the configured endpoint, shared by the repositories.
 */
public class YLService {
  private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

  private final Application application;

  /**
   * One client per service instance, with a 30 second read timeout.
   */
  private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS)
      .addInterceptor(YLService::withWebViewCookies).build();

  public YLService(Application application) {
    this.application = application;
  }

  public <T> Single<T> get(String pathOrUrl, Class<T> type) {
    return getString(pathOrUrl).map(body -> YLGsonUtil.gson().fromJson(body, type));
  }

  public Single<String> getString(String pathOrUrl) {
    return call(new Request.Builder().url(resolve(pathOrUrl)).get());
  }

  public <T> Single<T> post(String pathOrUrl, Object jsonBody, Class<T> type) {
    RequestBody body = RequestBody.create(YLGsonUtil.gson().toJson(jsonBody), JSON);
    return call(new Request.Builder().url(resolve(pathOrUrl)).post(body))
        .map(response -> YLGsonUtil.gson().fromJson(response, type));
  }

  public Single<String> delete(String pathOrUrl) {
    return call(new Request.Builder().url(resolve(pathOrUrl)).delete());
  }

  private String resolve(String pathOrUrl) {
    // HttpUrl.parse returns null for anything but an absolute http or https URL, so only those
    // skip the endpoint.
    HttpUrl url = HttpUrl.parse(pathOrUrl);
    if (url != null) {
      return url.toString();
    }
    String base = YLAPIUtil.endpoint(application).getUrl();
    // Trims slashes on both sides so that exactly one slash joins the parts: a base ending in "//"
    // and the path "/feed" give the bare base + "/feed".
    return base.replaceAll("/+$", "") + "/" + pathOrUrl.replaceAll("^/+", "");
  }

  /** API calls carry the WebView's cookies, so a member signed in on a web page is signed in for the API too. */
  private static Response withWebViewCookies(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    String cookie = null;
    try {
      cookie = CookieManager.getInstance().getCookie(request.url().toString());
    } catch (RuntimeException e) {
      // no WebView cookie store
    }
    // header replaces any Cookie header the request already had; without a cookie the request goes
    // on unchanged.
    return chain.proceed(cookie == null ? request : request.newBuilder().header("Cookie", cookie).build());
  }

  private Single<String> call(Request.Builder builder) {
    // Nothing is sent until subscription, and each subscriber sends its own request.
    return Single.fromCallable(() -> {
      try (Response response = client.newCall(builder.build()).execute()) {
        if (!response.isSuccessful()) {
          throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        return response.body() != null ? response.body().string() : "";
      }
    }).subscribeOn(Schedulers.io());
  }
}
