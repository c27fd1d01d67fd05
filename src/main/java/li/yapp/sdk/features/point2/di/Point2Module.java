package li.yapp.sdk.features.point2.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.qualifiers.ApplicationContext;
import li.yapp.sdk.features.point2.data.YLPointCardRepository;
import li.yapp.sdk.model.api.YLService;

/** The point card repository. */
@Module
@InstallIn(ApplicationComponent.class)
public class Point2Module {
  @Provides
  public YLPointCardRepository repository(@ApplicationContext Context context, YLService service) {
    return new YLPointCardRepository(context, service);
  }
}
