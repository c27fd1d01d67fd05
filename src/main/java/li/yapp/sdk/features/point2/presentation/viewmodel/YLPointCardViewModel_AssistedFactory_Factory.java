/*
 * Supplies YLPointCardViewModel_AssistedFactory objects built from three held providers. get()
 * hands over the providers themselves, not their values, so the dependencies are only resolved
 * when the assisted factory later creates a view model.
 */
package li.yapp.sdk.features.point2.presentation.viewmodel;

import android.app.Application;
import android.webkit.CookieManager;

import javax.inject.Provider;

import li.yapp.sdk.features.point2.data.YLPointCardRepository;

/**
 * Implements the raw Provider type, and its get() returns an assisted factory.
 */
public final class YLPointCardViewModel_AssistedFactory_Factory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<CookieManager> cookieManagerProvider;
    public final Provider<YLPointCardRepository> repositoryProvider;

    public YLPointCardViewModel_AssistedFactory_Factory(Provider<Application> applicationProvider, Provider<YLPointCardRepository> repositoryProvider, Provider<CookieManager> cookieManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    @Override
    public YLPointCardViewModel_AssistedFactory get() {
        // Each call builds a new assisted factory; no instance is cached here.
        return newInstance(this.applicationProvider, this.repositoryProvider, this.cookieManagerProvider);
    }

    /**
     * Static entry that just wraps the three providers without resolving any of them.
     */
    public static YLPointCardViewModel_AssistedFactory_Factory create(Provider<Application> applicationProvider, Provider<YLPointCardRepository> repositoryProvider, Provider<CookieManager> cookieManagerProvider) {
        return new YLPointCardViewModel_AssistedFactory_Factory(applicationProvider, repositoryProvider, cookieManagerProvider);
    }

    /**
     * Builds the assisted factory directly from providers, and the parameter order matches that
     * factory's constructor.
     */
    public static YLPointCardViewModel_AssistedFactory newInstance(Provider<Application> applicationProvider, Provider<YLPointCardRepository> repositoryProvider, Provider<CookieManager> cookieManagerProvider) {
        return new YLPointCardViewModel_AssistedFactory(applicationProvider, repositoryProvider, cookieManagerProvider);
    }
}
