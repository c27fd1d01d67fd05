/*
 * Hilt module that builds an OkHttpClient with a disk cache in the "http" folder under the app's
 * cache directory and a 30-second read timeout. Being unscoped, each request builds a new client.
 */
package li.yapp.sdk.di;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.qualifiers.ApplicationContext;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** The shared HTTP client, with a disk cache in the app's cache directory. */
@Module
@InstallIn(ApplicationComponent.class)
public class OkHttpClientModule {
  /**
   * 10 × 1024 × 1024 = 10,485,760 bytes, the cache's size limit.
   */
  private static final long CACHE_SIZE = 10L * 1024 * 1024;

  @Provides
  public OkHttpClient provideOkHttpClient(@ApplicationContext Context context) {
    return new OkHttpClient.Builder()
        .cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE))
        .readTimeout(30, TimeUnit.SECONDS)
        .build();
  }
}
