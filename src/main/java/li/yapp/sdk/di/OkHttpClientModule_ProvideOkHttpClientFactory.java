/*
 * Calls OkHttpClientModule.provideOkHttpClient with the context and returns the client, throwing a
 * NullPointerException with a fixed message when it is null.
 */
package li.yapp.sdk.di;

import android.content.Context;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideOkHttpClientFactory {
  public static OkHttpClient provideOkHttpClient(OkHttpClientModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
