package li.yapp.sdk.features.point2.presentation.viewmodel;

import android.app.Application;
import android.webkit.CookieManager;

import javax.inject.Provider;

import li.yapp.sdk.features.point2.data.YLPointCardRepository;

/**
 * Supplies the assisted factory. It hands over the providers themselves, so nothing is resolved
 * until that factory's create() runs.
 */
public final class YLPointCardViewModel_AssistedFactory_Factory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<CookieManager> cookieManagerProvider;
    public final Provider<YLPointCardRepository> repositoryProvider;

    public YLPointCardViewModel_AssistedFactory_Factory(Provider<Application> provider, Provider<YLPointCardRepository> provider2, Provider<CookieManager> provider3) {
        this.applicationProvider = provider;
        this.repositoryProvider = provider2;
        this.cookieManagerProvider = provider3;
    }

    @Override
    public YLPointCardViewModel_AssistedFactory get() {
        return newInstance(this.applicationProvider, this.repositoryProvider, this.cookieManagerProvider);
    }

    /**
     * Wraps the same three providers, in the same order, as the constructor.
     */
    public static YLPointCardViewModel_AssistedFactory_Factory create(Provider<Application> provider, Provider<YLPointCardRepository> provider2, Provider<CookieManager> provider3) {
        return new YLPointCardViewModel_AssistedFactory_Factory(provider, provider2, provider3);
    }

    /**
     * Builds the assisted factory directly. The provider order must stay application, repository,
     * cookie manager to match its constructor.
     */
    public static YLPointCardViewModel_AssistedFactory newInstance(Provider<Application> provider, Provider<YLPointCardRepository> provider2, Provider<CookieManager> provider3) {
        return new YLPointCardViewModel_AssistedFactory(provider, provider2, provider3);
    }
}
