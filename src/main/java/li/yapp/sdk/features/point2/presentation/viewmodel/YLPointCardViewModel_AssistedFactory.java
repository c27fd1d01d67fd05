/*
 * Creates YLPointCardViewModel instances. On each create call it pulls an Application, a
 * YLPointCardRepository and a CookieManager from its providers. The SavedStateHandle argument is
 * accepted but not passed to the view model.
 */
package li.yapp.sdk.features.point2.presentation.viewmodel;

import android.app.Application;
import android.webkit.CookieManager;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import li.yapp.sdk.features.point2.data.YLPointCardRepository;

public final class YLPointCardViewModel_AssistedFactory implements ViewModelAssistedFactory<YLPointCardViewModel> {
    public final Provider<Application> applicationProvider;
    public final Provider<CookieManager> cookieManagerProvider;
    public final Provider<YLPointCardRepository> repositoryProvider;

    /**
     * The parameters come as application, repository, cookie manager, and the view model
     * constructor uses the same order.
     */
    public YLPointCardViewModel_AssistedFactory(Provider<Application> applicationProvider, Provider<YLPointCardRepository> repositoryProvider, Provider<CookieManager> cookieManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    @Override
    public YLPointCardViewModel create(SavedStateHandle savedStateHandle) {
        // Calls each provider anew for every view model, so whether objects are shared depends on
        // how those providers are bound.
        return new YLPointCardViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.cookieManagerProvider.get());
    }
}
