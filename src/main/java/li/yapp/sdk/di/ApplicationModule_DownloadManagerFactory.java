/*
 * Calls ApplicationModule.downloadManager and returns its result, throwing a NullPointerException
 * with a fixed message when the result is null.
 */
package li.yapp.sdk.di;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class ApplicationModule_DownloadManagerFactory {
  public static DownloadManager downloadManager(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.downloadManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
