/*
 * Builds a YLBookReaderViewModel for the lifecycle library's ViewModel machinery. It holds
 * providers for the Application and the use case, and resolves both only when create is called.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import li.yapp.sdk.features.ebook.domain.usecase.YLBookReaderUseCase;

public final class YLBookReaderViewModel_AssistedFactory implements ViewModelAssistedFactory<YLBookReaderViewModel> {
  public final Provider<Application> application;

  public final Provider<YLBookReaderUseCase> useCase;

  public YLBookReaderViewModel_AssistedFactory(Provider<Application> application,
      Provider<YLBookReaderUseCase> useCase) {
    this.application = application;
    this.useCase = useCase;
  }

  @Override
  public YLBookReaderViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on, and each call asks both providers again for their
    // values.
    return new YLBookReaderViewModel(application.get(), useCase.get());
  }
}
