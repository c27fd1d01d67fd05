/*
 * Creates YLCouponViewModel objects for Hilt's ViewModel factory, keeping the Application and
 * use-case providers and reading both on each create call.
 */
package li.yapp.sdk.viewmodel.fragment;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import li.yapp.sdk.usecase.fragment.YLCouponUseCase;

public final class YLCouponViewModel_AssistedFactory implements ViewModelAssistedFactory<YLCouponViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<YLCouponUseCase> useCaseProvider;

  public YLCouponViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<YLCouponUseCase> useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public YLCouponViewModel create(SavedStateHandle handle) {
    // The handle is ignored, and a new view model is made on every call from the current provider
    // values.
    return new YLCouponViewModel(applicationProvider.get(), useCaseProvider.get());
  }
}
