/*
 * Calls NetworkModule.service with the Application and returns it, throwing a NullPointerException
 * with a fixed message when it is null.
 */
package li.yapp.sdk.di.network;

import android.app.Application;

import dagger.internal.Preconditions;
import li.yapp.sdk.model.api.YLService;

public final class NetworkModule_ServiceFactory {
  public static YLService service(NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(instance.service(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
