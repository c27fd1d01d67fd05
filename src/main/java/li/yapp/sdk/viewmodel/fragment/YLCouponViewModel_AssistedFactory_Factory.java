/*
 * Provider that yields YLCouponViewModel_AssistedFactory objects, holding the two providers and
 * handing them on unresolved, so their values are fetched only when a view model is built.
 * create() constructs this provider, and newInstance() does the construction that get() uses.
 */
package li.yapp.sdk.viewmodel.fragment;

import android.app.Application;

import javax.inject.Provider;

import li.yapp.sdk.usecase.fragment.YLCouponUseCase;

public final class YLCouponViewModel_AssistedFactory_Factory implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<YLCouponUseCase> useCaseProvider;

  public YLCouponViewModel_AssistedFactory_Factory(Provider<Application> applicationProvider,
      Provider<YLCouponUseCase> useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public YLCouponViewModel_AssistedFactory get() {
    // Returns a new assisted factory on each call, with nothing cached, all sharing the same two
    // providers.
    return newInstance(applicationProvider, useCaseProvider);
  }

  public static YLCouponViewModel_AssistedFactory_Factory create(
      Provider<Application> applicationProvider, Provider<YLCouponUseCase> useCaseProvider) {
    return new YLCouponViewModel_AssistedFactory_Factory(applicationProvider, useCaseProvider);
  }

  public static YLCouponViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider, Provider<YLCouponUseCase> useCaseProvider) {
    return new YLCouponViewModel_AssistedFactory(applicationProvider, useCaseProvider);
  }
}
