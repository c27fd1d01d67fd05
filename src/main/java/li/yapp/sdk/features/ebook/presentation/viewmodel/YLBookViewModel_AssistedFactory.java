/*
 * Builds a YLBookViewModel from a use case provider, and resolves the use case only when create
 * runs.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import li.yapp.sdk.features.ebook.domain.usecase.YLBookUseCase;

public final class YLBookViewModel_AssistedFactory implements ViewModelAssistedFactory<YLBookViewModel> {
  public final Provider<YLBookUseCase> useCase;

  public YLBookViewModel_AssistedFactory(Provider<YLBookUseCase> useCase) {
    this.useCase = useCase;
  }

  @Override
  public YLBookViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle argument is ignored, and the use case provider is queried again on
    // every call.
    return new YLBookViewModel(useCase.get());
  }
}
