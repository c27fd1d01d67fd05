package li.yapp.sdk.features.form2.presentation.viewmodel;

import android.app.Application;
import android.webkit.CookieManager;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import li.yapp.sdk.config.YLDefaultManager;
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository;
import li.yapp.sdk.features.form2.data.Form2Repository;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputDateComponentValidator;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputSelectComponentValidator;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputTextComponentValidator;

public final class Form2ViewModel_AssistedFactory implements ViewModelAssistedFactory<Form2ViewModel> {
    public final Provider<Application> application;
    public final Provider<InputTextComponentValidator> inputTextValidator;
    public final Provider<InputSelectComponentValidator> inputSelectValidator;
    public final Provider<InputDateComponentValidator> inputDateValidator;
    public final Provider<Form2Repository> form2Repository;
    public final Provider<WebFormAutoCompleteRepository> autoCompleteRepository;
    public final Provider<YLDefaultManager> defaultManager;
    public final Provider<CookieManager> cookieManager;

    public Form2ViewModel_AssistedFactory(Provider<Application> application,
            Provider<InputTextComponentValidator> inputTextValidator,
            Provider<InputSelectComponentValidator> inputSelectValidator,
            Provider<InputDateComponentValidator> inputDateValidator,
            Provider<Form2Repository> form2Repository,
            Provider<WebFormAutoCompleteRepository> autoCompleteRepository,
            Provider<YLDefaultManager> defaultManager, Provider<CookieManager> cookieManager) {
        this.application = application;
        this.inputTextValidator = inputTextValidator;
        this.inputSelectValidator = inputSelectValidator;
        this.inputDateValidator = inputDateValidator;
        this.form2Repository = form2Repository;
        this.autoCompleteRepository = autoCompleteRepository;
        this.defaultManager = defaultManager;
        this.cookieManager = cookieManager;
    }

    @Override
    public Form2ViewModel create(SavedStateHandle handle) {
        return new Form2ViewModel(application.get(), inputTextValidator.get(), inputSelectValidator.get(),
                inputDateValidator.get(), form2Repository.get(), autoCompleteRepository.get(),
                defaultManager.get(), cookieManager.get());
    }
}
