/*
 * Supplies YLBookReaderViewModel_AssistedFactory instances to the injector. The static create
 * wraps the two dependency providers, get passes them on unresolved, and newInstance builds a new
 * factory around them.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import android.app.Application;

import javax.inject.Provider;

import li.yapp.sdk.features.ebook.domain.usecase.YLBookReaderUseCase;

public final class YLBookReaderViewModel_AssistedFactory_Factory implements Provider {
  public final Provider<Application> application;

  public final Provider<YLBookReaderUseCase> useCase;

  public YLBookReaderViewModel_AssistedFactory_Factory(Provider<Application> application,
      Provider<YLBookReaderUseCase> useCase) {
    this.application = application;
    this.useCase = useCase;
  }

  @Override
  public YLBookReaderViewModel_AssistedFactory get() {
    // Passes the Provider objects themselves rather than their values, so the Application and use
    // case are looked up later, inside the assisted factory's create.
    return newInstance(application, useCase);
  }

  public static YLBookReaderViewModel_AssistedFactory_Factory create(
      Provider<Application> application, Provider<YLBookReaderUseCase> useCase) {
    return new YLBookReaderViewModel_AssistedFactory_Factory(application, useCase);
  }

  /**
   * Static entry point that builds an assisted factory without needing an instance of this class.
   */
  public static YLBookReaderViewModel_AssistedFactory newInstance(Provider<Application> application,
      Provider<YLBookReaderUseCase> useCase) {
    return new YLBookReaderViewModel_AssistedFactory(application, useCase);
  }
}
