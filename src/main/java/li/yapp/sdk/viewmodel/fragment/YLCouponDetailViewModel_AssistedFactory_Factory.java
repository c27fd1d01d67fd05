/*
 * Provider that builds YLCouponDetailViewModel_AssistedFactory objects, passing on the providers
 * themselves rather than their values, so nothing is resolved until a view model is created. The
 * static create() builds this provider, and newInstance() does the construction that get() relies
 * on.
 */
package li.yapp.sdk.viewmodel.fragment;

import android.app.Application;

import javax.inject.Provider;

import li.yapp.sdk.usecase.fragment.YLCouponDetailUseCase;

public final class YLCouponDetailViewModel_AssistedFactory_Factory implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<YLCouponDetailUseCase> useCaseProvider;

  public YLCouponDetailViewModel_AssistedFactory_Factory(Provider<Application> applicationProvider,
      Provider<YLCouponDetailUseCase> useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public YLCouponDetailViewModel_AssistedFactory get() {
    // No instance is cached here; each get returns a new assisted factory that shares the same two
    // providers.
    return newInstance(applicationProvider, useCaseProvider);
  }

  public static YLCouponDetailViewModel_AssistedFactory_Factory create(
      Provider<Application> applicationProvider, Provider<YLCouponDetailUseCase> useCaseProvider) {
    return new YLCouponDetailViewModel_AssistedFactory_Factory(applicationProvider, useCaseProvider);
  }

  public static YLCouponDetailViewModel_AssistedFactory newInstance(
      Provider<Application> applicationProvider, Provider<YLCouponDetailUseCase> useCaseProvider) {
    return new YLCouponDetailViewModel_AssistedFactory(applicationProvider, useCaseProvider);
  }
}
