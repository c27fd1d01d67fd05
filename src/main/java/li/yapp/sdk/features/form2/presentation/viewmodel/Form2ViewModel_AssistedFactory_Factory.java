/*
 * Supplies Form2ViewModel_AssistedFactory instances to the injector. It holds providers for the
 * Application, the input validators, the form and auto-complete repositories, a YLDefaultManager
 * and the WebView CookieManager. The static create captures these providers, get hands them to
 * newInstance, and newInstance builds a new assisted factory from them. None of the providers is
 * resolved in this class, so creating the assisted factory never creates the view model's
 * dependencies.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel;

import android.app.Application;
import android.webkit.CookieManager;

import javax.inject.Provider;

import li.yapp.sdk.config.YLDefaultManager;
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository;
import li.yapp.sdk.features.form2.data.Form2Repository;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputDateComponentValidator;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputSelectComponentValidator;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputTextComponentValidator;

public final class Form2ViewModel_AssistedFactory_Factory implements Provider {
  public final Provider<Application> application;

  /**
   * The validators for text, select and date input components are held as providers, like every
   * other dependency here.
   */
  public final Provider<InputTextComponentValidator> inputTextValidator;

  public final Provider<InputSelectComponentValidator> inputSelectValidator;

  public final Provider<InputDateComponentValidator> inputDateValidator;

  public final Provider<Form2Repository> form2Repository;

  public final Provider<WebFormAutoCompleteRepository> autoCompleteRepository;

  public final Provider<YLDefaultManager> defaultManager;

  /**
   * Provider for the android.webkit CookieManager, which is stored and passed on without being
   * read.
   */
  public final Provider<CookieManager> cookieManager;

  /**
   * Each parameter has its own distinct Provider type, so reordering arguments at a call site
   * fails to compile instead of miswiring dependencies.
   */
  public Form2ViewModel_AssistedFactory_Factory(Provider<Application> application,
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
  public Form2ViewModel_AssistedFactory get() {
    // Passes the eight Provider objects unchanged and in constructor order, and returns a new
    // assisted factory on each call instead of a cached one.
    return newInstance(application, inputTextValidator, inputSelectValidator, inputDateValidator, form2Repository, autoCompleteRepository, defaultManager, cookieManager);
  }

  /**
   * Static factory that builds this provider from the eight upstream providers; it does no null
   * checks, so a null provider is stored exactly as given.
   */
  public static Form2ViewModel_AssistedFactory_Factory create(Provider<Application> application,
      Provider<InputTextComponentValidator> inputTextValidator,
      Provider<InputSelectComponentValidator> inputSelectValidator,
      Provider<InputDateComponentValidator> inputDateValidator,
      Provider<Form2Repository> form2Repository,
      Provider<WebFormAutoCompleteRepository> autoCompleteRepository,
      Provider<YLDefaultManager> defaultManager, Provider<CookieManager> cookieManager) {
    return new Form2ViewModel_AssistedFactory_Factory(application, inputTextValidator, inputSelectValidator, inputDateValidator, form2Repository, autoCompleteRepository, defaultManager, cookieManager);
  }

  /**
   * Creates the assisted factory directly from providers, so callers do not need an instance of
   * this class.
   */
  public static Form2ViewModel_AssistedFactory newInstance(Provider<Application> application,
      Provider<InputTextComponentValidator> inputTextValidator,
      Provider<InputSelectComponentValidator> inputSelectValidator,
      Provider<InputDateComponentValidator> inputDateValidator,
      Provider<Form2Repository> form2Repository,
      Provider<WebFormAutoCompleteRepository> autoCompleteRepository,
      Provider<YLDefaultManager> defaultManager, Provider<CookieManager> cookieManager) {
    return new Form2ViewModel_AssistedFactory(application, inputTextValidator, inputSelectValidator, inputDateValidator, form2Repository, autoCompleteRepository, defaultManager, cookieManager);
  }
}
