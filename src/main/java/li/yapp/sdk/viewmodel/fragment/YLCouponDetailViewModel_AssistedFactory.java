/*
 * Creates YLCouponDetailViewModel objects for Hilt's ViewModel factory from two held providers,
 * reading a value from each on every create call.
 */
package li.yapp.sdk.viewmodel.fragment;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import li.yapp.sdk.usecase.fragment.YLCouponDetailUseCase;

public final class YLCouponDetailViewModel_AssistedFactory implements ViewModelAssistedFactory<YLCouponDetailViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<YLCouponDetailUseCase> useCaseProvider;

  public YLCouponDetailViewModel_AssistedFactory(Provider<Application> applicationProvider,
      Provider<YLCouponDetailUseCase> useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public YLCouponDetailViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle argument is not passed on, and each call builds a new view model from
    // whatever the providers return at that moment.
    return new YLCouponDetailViewModel(applicationProvider.get(), useCaseProvider.get());
  }
}
