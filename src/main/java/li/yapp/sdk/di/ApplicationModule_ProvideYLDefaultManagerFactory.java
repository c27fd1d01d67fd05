/*
 * Calls ApplicationModule.provideYLDefaultManager with the context and returns its result,
 * throwing a NullPointerException with a fixed message when the result is null.
 */
package li.yapp.sdk.di;

import android.content.Context;

import dagger.internal.Preconditions;

import li.yapp.sdk.config.YLDefaultManager;

public final class ApplicationModule_ProvideYLDefaultManagerFactory {
  public static YLDefaultManager provideYLDefaultManager(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideYLDefaultManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
