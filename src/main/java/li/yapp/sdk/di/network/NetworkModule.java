/*
 * Hilt module that builds a new YLService from the Application each time it is requested, because
 * the provider is unscoped.
 */
package li.yapp.sdk.di.network;

import android.app.Application;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;
import li.yapp.sdk.model.api.YLService;

/** The app's API service. */
@Module
@InstallIn(ApplicationComponent.class)
public class NetworkModule {
  @Provides
  public YLService service(Application application) {
    return new YLService(application);
  }
}
