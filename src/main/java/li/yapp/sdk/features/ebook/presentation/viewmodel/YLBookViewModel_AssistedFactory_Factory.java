/*
 * Supplies YLBookViewModel_AssistedFactory instances. The static create captures the use case
 * provider, get forwards it to newInstance, and newInstance builds a new factory around it.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import javax.inject.Provider;

import li.yapp.sdk.features.ebook.domain.usecase.YLBookUseCase;

public final class YLBookViewModel_AssistedFactory_Factory implements Provider {
  public final Provider<YLBookUseCase> useCase;

  public YLBookViewModel_AssistedFactory_Factory(Provider<YLBookUseCase> useCase) {
    this.useCase = useCase;
  }

  @Override
  public YLBookViewModel_AssistedFactory get() {
    // Forwards the provider itself, so the use case is looked up only when the factory creates a
    // view model.
    return newInstance(useCase);
  }

  public static YLBookViewModel_AssistedFactory_Factory create(Provider<YLBookUseCase> useCase) {
    return new YLBookViewModel_AssistedFactory_Factory(useCase);
  }

  public static YLBookViewModel_AssistedFactory newInstance(Provider<YLBookUseCase> useCase) {
    return new YLBookViewModel_AssistedFactory(useCase);
  }
}
