/*
 * Calls ApplicationModule.accountManager and returns its result, throwing a NullPointerException
 * with a fixed message when the result is null.
 */
package li.yapp.sdk.di;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class ApplicationModule_AccountManagerFactory {
  public static AccountManager accountManager(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.accountManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
