/*
 * Calls ApplicationModule.provideCookieManager and returns its result, throwing a
 * NullPointerException with a fixed message when it is null.
 */
package li.yapp.sdk.di;

import android.webkit.CookieManager;

import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCookieManagerFactory {
  public static CookieManager provideCookieManager(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
