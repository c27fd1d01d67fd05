/*
 * Namespace for the analytics worker, which runs each queued event as one blocking HTTP request on
 * a shared client.
 */
package li.yapp.sdk.analytics;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The app's own analytics. */
public final class YLYappliAnalytics {
  private YLYappliAnalytics() {
  }

  /** Sends one event: POSTs the input data's "body" to its "url". */
  public static class Worker extends androidx.work.Worker {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every worker run, so connections and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public Worker(Context context, WorkerParameters workerParams) {
      super(context, workerParams);
    }

    @Override
    public Result doWork() {
      String url = getInputData().getString("url");
      String body = getInputData().getString("body");
      if (url == null) {
        // Without a url the work fails for good; a missing body is sent as an empty JSON post.
        return Result.failure();
      }
      try {
        // A malformed url makes the builder throw IllegalArgumentException, which is caught below
        // as a failure.
        Request request = new Request.Builder()
            .url(url)
            .post(RequestBody.create(body == null ? "" : body, JSON))
            .build();
        try (Response response = CLIENT.newCall(request).execute()) {
          // Any status outside 2xx ends as a failure, so WorkManager does not retry it.
          return response.isSuccessful() ? Result.success() : Result.failure();
        }
      } catch (IOException | IllegalArgumentException e) {
        return Result.failure();
      }
    }
  }
}
