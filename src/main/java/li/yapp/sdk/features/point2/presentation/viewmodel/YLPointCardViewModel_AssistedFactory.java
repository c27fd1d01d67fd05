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
     * Arguments arrive as application, repository, cookie manager. This order differs from the
     * field declaration order.
     */
    public YLPointCardViewModel_AssistedFactory(Provider<Application> provider, Provider<YLPointCardRepository> provider2, Provider<CookieManager> provider3) {
        this.applicationProvider = provider;
        this.repositoryProvider = provider2;
        this.cookieManagerProvider = provider3;
    }

    @Override
    public YLPointCardViewModel create(SavedStateHandle savedStateHandle) {
        return new YLPointCardViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.cookieManagerProvider.get());
    }
}
