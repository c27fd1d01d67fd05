package li.yapp.sdk.features.point2.di;

import android.content.Context;

import dagger.internal.Preconditions;
import li.yapp.sdk.features.point2.data.YLPointCardRepository;
import li.yapp.sdk.model.api.YLService;

public final class Point2Module_RepositoryFactory {
  public static YLPointCardRepository repository(Point2Module instance, Context context, YLService service) {
    return Preconditions.checkNotNull(instance.repository(context, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
