/*
 * Hilt module in the application component that supplies CookieManager, DownloadManager,
 * AccountManager and YLDefaultManager, the last three obtained from the application context. No
 * provider is scoped, so Hilt calls the method again on every request.
 */
package li.yapp.sdk.di;

import android.accounts.AccountManager;
import android.app.DownloadManager;
import android.content.Context;
import android.webkit.CookieManager;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.qualifiers.ApplicationContext;
import li.yapp.sdk.config.YLDefaultManager;

/** Application-wide system services and stores. */
@Module
@InstallIn(ApplicationComponent.class)
public class ApplicationModule {
  @Provides
  public CookieManager provideCookieManager() {
    return CookieManager.getInstance();
  }

  @Provides
  public YLDefaultManager provideYLDefaultManager(@ApplicationContext Context context) {
    return YLDefaultManager.getInstance(context);
  }

  @Provides
  public DownloadManager downloadManager(@ApplicationContext Context context) {
    // getSystemService may return null, and the matching factory then throws a
    // NullPointerException instead of passing null on.
    return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
  }

  @Provides
  public AccountManager accountManager(@ApplicationContext Context context) {
    return AccountManager.get(context);
  }
}
