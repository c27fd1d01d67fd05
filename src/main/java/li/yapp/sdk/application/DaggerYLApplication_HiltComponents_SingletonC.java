/*
 * Builds and hands out the app's shared objects through nested components. This singleton
 * component holds the modules and creates retained-activity and service components; activity,
 * fragment and view components are inner classes that reach back to their enclosing instances.
 * Shared objects are built on first use under a double-checked lock on a per-field sentinel and
 * then reused: the HTTP client, API service, form mappers, validators, and e-book repositories and
 * use cases. Request-cache observables, coupon use cases and point-card repositories are built
 * anew on each request, and cookie managers are requested from their module each time. Providers
 * dispatch on an integer id, so every stored provider field must be created with the matching case
 * number.
 */
package li.yapp.sdk.application;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkerFactory;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;


import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import li.yapp.sdk.YLSplashActivity;
import li.yapp.sdk.analytics.YLYappliAnalytics;
import li.yapp.sdk.config.YLDefaultManager;
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository;
import li.yapp.sdk.di.ApplicationModule;
import li.yapp.sdk.di.ApplicationModule_AccountManagerFactory;
import li.yapp.sdk.di.ApplicationModule_DownloadManagerFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideCookieManagerFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideYLDefaultManagerFactory;
import li.yapp.sdk.di.OkHttpClientModule;
import li.yapp.sdk.di.OkHttpClientModule_ProvideOkHttpClientFactory;
import li.yapp.sdk.di.WorkerModule;
import li.yapp.sdk.di.WorkerModule_ProvideWorkerFactoryFactory;
import li.yapp.sdk.di.WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory;
import li.yapp.sdk.di.network.NetworkModule;
import li.yapp.sdk.di.network.NetworkModule_ServiceFactory;
import li.yapp.sdk.di.preview.ForPreviewHiltFragmentActivity;
import li.yapp.sdk.features.ebook.data.repository.YLBookReaderRepository;
import li.yapp.sdk.features.ebook.data.repository.YLBookRepository;
import li.yapp.sdk.features.ebook.domain.usecase.YLBookReaderUseCase;
import li.yapp.sdk.features.ebook.domain.usecase.YLBookUseCase;
import li.yapp.sdk.features.ebook.presentation.view.YLBookFragment;
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel_AssistedFactory;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel_AssistedFactory_Factory;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel_AssistedFactory;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel_AssistedFactory_Factory;
import li.yapp.sdk.features.form2.data.Form2Repository;
import li.yapp.sdk.features.form2.data.api.mapper.AddressParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.BottomSheetParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.BottomSheetShopParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.DateParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.FromLayoutInfoMapper;
import li.yapp.sdk.features.form2.data.api.mapper.ImageParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.InputTextParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.NameParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.TextParamsMapper;
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment;
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel_AssistedFactory;
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel_AssistedFactory_Factory;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputDateComponentValidator;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputSelectComponentValidator;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputTextComponentValidator;
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity;
import li.yapp.sdk.features.point2.data.YLPointCardRepository;
import li.yapp.sdk.features.point2.di.Point2Module;
import li.yapp.sdk.features.point2.di.Point2Module_RepositoryFactory;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragment;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment_MembersInjector;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel_AssistedFactory;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel_AssistedFactory_Factory;
import li.yapp.sdk.fragment.YLNotificationDialogFragment;
import li.yapp.sdk.fragment.YLNotificationDialogFragment_MembersInjector;
import li.yapp.sdk.fragment.home.YLHomeHorizontalFragment;
import li.yapp.sdk.fragment.home.YLHomeHorizontalFragment_MembersInjector;
import li.yapp.sdk.fragment.home.YLHomeVerticalFragment;
import li.yapp.sdk.fragment.home.YLHomeVerticalFragment_MembersInjector;
import li.yapp.sdk.model.YLCouponManager;
import li.yapp.sdk.model.api.YLService;
import li.yapp.sdk.repository.fragment.YLCouponDetailLocalDataSource;
import li.yapp.sdk.repository.fragment.YLCouponDetailRemoteDataSource;
import li.yapp.sdk.repository.fragment.YLCouponDetailRepository;
import li.yapp.sdk.repository.fragment.YLCouponLocalDataSource;
import li.yapp.sdk.repository.fragment.YLCouponRemoteDataSource;
import li.yapp.sdk.repository.fragment.YLCouponRepository;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.service.YLFirebaseMessagingService;
import li.yapp.sdk.service.YLFirebaseMessagingService_MembersInjector;
import li.yapp.sdk.usecase.fragment.YLCouponDetailUseCase;
import li.yapp.sdk.usecase.fragment.YLCouponUseCase;
import li.yapp.sdk.view.YLSupportFragmentActivity_MembersInjector;
import li.yapp.sdk.view.activity.FullScreenFragmentActivity;
import li.yapp.sdk.view.activity.YLARCoreActivity;
import li.yapp.sdk.view.activity.YLAuthActivity;
import li.yapp.sdk.view.activity.YLBarcodeReaderActivity;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.activity.YLPhotoFrameActivity;
import li.yapp.sdk.view.activity.YLPrSearchActivity;
import li.yapp.sdk.view.activity.YLVideoActivity;
import li.yapp.sdk.view.activity.YLWebActivity;
import li.yapp.sdk.view.fragment.RequestCacheFragment;
import li.yapp.sdk.view.fragment.RequestCacheFragment_MembersInjector;
import li.yapp.sdk.view.fragment.YLCouponDetailFragment;
import li.yapp.sdk.view.fragment.YLCouponFragment;
import li.yapp.sdk.viewmodel.fragment.YLCouponDetailViewModel_AssistedFactory;
import li.yapp.sdk.viewmodel.fragment.YLCouponDetailViewModel_AssistedFactory_Factory;
import li.yapp.sdk.viewmodel.fragment.YLCouponViewModel_AssistedFactory;
import li.yapp.sdk.viewmodel.fragment.YLCouponViewModel_AssistedFactory_Factory;

import okhttp3.OkHttpClient;

public final class DaggerYLApplication_HiltComponents_SingletonC extends YLApplication_HiltComponents.SingletonC {
  /**
   * Provider fields start null and are filled on first need by getApplicationProvider,
   * injectYLApplication or the activity-level SwitchingProvider. Each holds a component
   * SwitchingProvider whose id decides what get() builds: cookie manager 6, book reader use case
   * 7, book use case 8, point-card repository 9, worker factory 0, application 1, the three
   * validators 2 to 4, and default manager 5. A field filled with a different id would hand out
   * the wrong type only when get() is called, through the unchecked cast.
   */
  public volatile Provider<CookieManager> provideCookieManagerProvider;

  public volatile Provider<YLBookReaderUseCase> ylBookReaderUseCaseProvider;

  public volatile Provider<YLBookUseCase> ylBookUseCaseProvider;

  /**
   * Holds id 9, whose case keeps no memo, so each get() returns a new point-card repository.
   */
  public volatile Provider<YLPointCardRepository> repositoryProvider;

  /**
   * Read only by injectYLApplication, where it becomes the single value of the worker-factory map.
   */
  public volatile Provider<WorkerFactory> yappliAnalyticsWorkerFactoryProvider;

  /**
   * Assigned only through getApplicationProvider, so every caller of that helper shares this one
   * provider object once it is set.
   */
  public volatile Provider<Application> applicationProvider;

  public volatile Provider<InputTextComponentValidator> inputTextValidatorProvider;

  public volatile Provider<InputSelectComponentValidator> inputSelectValidatorProvider;

  public volatile Provider<InputDateComponentValidator> inputDateValidatorProvider;

  /**
   * Holds id 5; each get() asks ApplicationModule again for the default manager.
   */
  public volatile Provider<YLDefaultManager> provideYLDefaultManagerProvider;

  // Lazily created singletons; a MemoizedSentinel means the instance has not been created yet.
  public volatile Object okHttpClient = new MemoizedSentinel();

  /**
   * Validator memos are filled only inside SwitchingProvider cases 2, 3 and 4; no accessor method
   * reads them directly.
   */
  public volatile Object inputTextComponentValidator = new MemoizedSentinel();

  public volatile Object inputSelectComponentValidator = new MemoizedSentinel();

  public volatile Object inputDateComponentValidator = new MemoizedSentinel();

  /**
   * The API service memo is reached through ylService() by both e-book repositories, the form
   * repository, the coupon data sources and the point-card repository, so all of them share one
   * instance.
   */
  public volatile Object ylService = new MemoizedSentinel();

  /**
   * Mapper memos form a small tree. The address and name mappers share the one input-text mapper.
   * The address and shop mappers share the one bottom-sheet mapper. fromLayoutInfoMapper holds all
   * eight child mappers.
   */
  public volatile Object textParamsMapper = new MemoizedSentinel();

  public volatile Object imageParamsMapper = new MemoizedSentinel();

  public volatile Object inputTextParamsMapper = new MemoizedSentinel();

  public volatile Object bottomSheetParamsMapper = new MemoizedSentinel();

  public volatile Object bottomSheetShopParamsMapper = new MemoizedSentinel();

  public volatile Object dateParamsMapper = new MemoizedSentinel();

  public volatile Object addressParamsMapper = new MemoizedSentinel();

  public volatile Object nameParamsMapper = new MemoizedSentinel();

  public volatile Object fromLayoutInfoMapper = new MemoizedSentinel();

  /**
   * Both e-book repositories wrap the same API service, and each e-book use case wraps its own
   * memoized repository.
   */
  public volatile Object ylBookReaderRepository = new MemoizedSentinel();

  public volatile Object ylBookReaderUseCase = new MemoizedSentinel();

  public volatile Object ylBookRepository = new MemoizedSentinel();

  public volatile Object ylBookUseCase = new MemoizedSentinel();

  /**
   * Modules are fixed at construction, and every factory call in this class and its nested
   * components passes one of these six. A module given to the Builder is therefore the one used
   * across the whole tree.
   */
  public final ApplicationContextModule applicationContextModule;

  public final WorkerModule workerModule;

  public final OkHttpClientModule okHttpClientModule;

  public final ApplicationModule applicationModule;

  public final NetworkModule networkModule;

  public final Point2Module point2Module;

  /**
   * Only stores the modules; nothing is built until an accessor, inject method or provider first
   * asks for it.
   */
  public DaggerYLApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      ApplicationModule applicationModuleParam, NetworkModule networkModuleParam,
      OkHttpClientModule okHttpClientModuleParam, Point2Module point2ModuleParam,
      WorkerModule workerModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.workerModule = workerModuleParam;
    this.okHttpClientModule = okHttpClientModuleParam;
    this.applicationModule = applicationModuleParam;
    this.networkModule = networkModuleParam;
    this.point2Module = point2ModuleParam;
  }

  /**
   * Static so nested components can share one application provider. The first caller creates a
   * SwitchingProvider with id 1 and stores it; later callers get that stored object. The null
   * check and the store are not locked, so two threads arriving together may each create a
   * provider, and either one returns the application from the same module.
   */
  public static Provider<Application> getApplicationProvider(
      DaggerYLApplication_HiltComponents_SingletonC component) {
    Provider<Application> provider = component.applicationProvider;
    if (provider == null) {
      // The qualified new binds the provider to this component instance, which its get() uses to
      // reach the modules.
      provider = component.new SwitchingProvider<>(1);
      component.applicationProvider = provider;
    }
    return provider;
  }

  /**
   * Static form of the memoized accessors, called by component SwitchingProvider case 8. A first
   * call builds the book repository, and through it the API service, before the use case, all
   * while holding the use-case sentinel's lock. Later calls return the stored instance without
   * locking.
   */
  public static YLBookUseCase getYLBookUseCase(
      DaggerYLApplication_HiltComponents_SingletonC component) {
    Object local = component.ylBookUseCase;
    // Trace: the first call reads sentinel S, locks S, re-reads S, builds U and stores U. A second
    // thread that was blocked on S then re-reads U at the inner check and skips creation. Every
    // later call reads U at the first read and never locks.
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel object itself, so each memoized field has its own lock. Building
      // one singleton blocks only callers of that same field, apart from the locks taken by nested
      // calls for constructor arguments.
      synchronized (local) {
        Object created = component.ylBookUseCase;
        if (created instanceof MemoizedSentinel) {
          created = new YLBookUseCase(component.ylBookRepository());
          // reentrantCheck throws IllegalStateException if, during construction, the field was
          // already replaced by a different object, as a dependency cycle back into this accessor
          // would do.
          DoubleCheck.reentrantCheck(component.ylBookUseCase, created);
          component.ylBookUseCase = created;
        }
        local = created;
      }
    }
    return (YLBookUseCase) local;
  }

  /**
   * Entry point for building the component; Builder.build() requires applicationContextModule to
   * be set first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built from the application plus the shared input-text and bottom-sheet mappers. On a first
   * call those two are created first, each under its own sentinel lock, while this field's lock is
   * still held.
   */
  public final AddressParamsMapper addressParamsMapper() {
    Object local = this.addressParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.addressParamsMapper;
        if (created instanceof MemoizedSentinel) {
          created = new AddressParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), inputTextParamsMapper(), bottomSheetParamsMapper());
          DoubleCheck.reentrantCheck(this.addressParamsMapper, created);
          this.addressParamsMapper = created;
        }
        local = created;
      }
    }
    return (AddressParamsMapper) local;
  }

  /**
   * Asks ApplicationModule on every call and keeps no memo here, unlike okHttpClient().
   */
  @Override
  public CookieManager cookieManager() {
    return ApplicationModule_ProvideCookieManagerFactory.provideCookieManager(applicationModule);
  }

  /**
   * Leaf mapper that needs only the application. One instance is shared by addressParamsMapper,
   * bottomSheetShopParamsMapper and the layout mapper.
   */
  public final BottomSheetParamsMapper bottomSheetParamsMapper() {
    Object local = this.bottomSheetParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.bottomSheetParamsMapper;
        if (created instanceof MemoizedSentinel) {
          created = new BottomSheetParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          DoubleCheck.reentrantCheck(this.bottomSheetParamsMapper, created);
          this.bottomSheetParamsMapper = created;
        }
        local = created;
      }
    }
    return (BottomSheetParamsMapper) local;
  }

  /**
   * Depends on the shared bottom-sheet mapper, so a first call may also build that mapper, nested
   * inside this lock.
   */
  public final BottomSheetShopParamsMapper bottomSheetShopParamsMapper() {
    Object local = this.bottomSheetShopParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.bottomSheetShopParamsMapper;
        if (created instanceof MemoizedSentinel) {
          created = new BottomSheetShopParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), bottomSheetParamsMapper());
          DoubleCheck.reentrantCheck(this.bottomSheetShopParamsMapper, created);
          this.bottomSheetShopParamsMapper = created;
        }
        local = created;
      }
    }
    return (BottomSheetShopParamsMapper) local;
  }

  /**
   * Leaf mapper over the application, built once and then reused; only the layout mapper asks for
   * it here.
   */
  public final DateParamsMapper dateParamsMapper() {
    Object local = this.dateParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.dateParamsMapper;
        if (created instanceof MemoizedSentinel) {
          created = new DateParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          DoubleCheck.reentrantCheck(this.dateParamsMapper, created);
          this.dateParamsMapper = created;
        }
        local = created;
      }
    }
    return (DateParamsMapper) local;
  }

  /**
   * Built once from the application; fromLayoutInfoMapper construction is its only caller in this
   * class.
   */
  public final ImageParamsMapper imageParamsMapper() {
    Object local = this.imageParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.imageParamsMapper;
        if (created instanceof MemoizedSentinel) {
          created = new ImageParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          DoubleCheck.reentrantCheck(this.imageParamsMapper, created);
          this.imageParamsMapper = created;
        }
        local = created;
      }
    }
    return (ImageParamsMapper) local;
  }

  /**
   * Shared leaf: the address, name and layout mappers all receive this one instance.
   */
  public final InputTextParamsMapper inputTextParamsMapper() {
    Object local = this.inputTextParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.inputTextParamsMapper;
        if (created instanceof MemoizedSentinel) {
          created = new InputTextParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          DoubleCheck.reentrantCheck(this.inputTextParamsMapper, created);
          this.inputTextParamsMapper = created;
        }
        local = created;
      }
    }
    return (InputTextParamsMapper) local;
  }

  /**
   * Takes the shared input-text mapper, creating it first if its field still holds the sentinel.
   */
  public final NameParamsMapper nameParamsMapper() {
    Object local = this.nameParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.nameParamsMapper;
        if (created instanceof MemoizedSentinel) {
          created = new NameParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), inputTextParamsMapper());
          DoubleCheck.reentrantCheck(this.nameParamsMapper, created);
          this.nameParamsMapper = created;
        }
        local = created;
      }
    }
    return (NameParamsMapper) local;
  }

  /**
   * Sets three members on the application. The first is the memoized HTTP client. The second is a
   * new request-cache observable wrapping that same client. The third is a worker factory built by
   * WorkerModule from a one-entry map. The provider field is filled here if it is empty and is not
   * read anywhere else in this class.
   */
  @Override
  public void injectYLApplication(YLApplication application) {
    YLApplication_MembersInjector.injectClient(application, okHttpClient());
    YLApplication_MembersInjector.injectRequestCacheObservable(application, requestCacheObservable());
    // Id 0 asks WorkerModule for the analytics worker factory on each get(), so the map carries a
    // provider that is resolved when a worker is needed, not a factory built now.
    Provider<WorkerFactory> workerFactoryProvider = this.yappliAnalyticsWorkerFactoryProvider;
    if (workerFactoryProvider == null) {
      workerFactoryProvider = new SwitchingProvider<>(0);
      this.yappliAnalyticsWorkerFactoryProvider = workerFactoryProvider;
    }
    // Throws NullPointerException, with a message naming the worker class key, if the provider is
    // null at this point.
    Preconditions.checkNotNull(workerFactoryProvider, "null value in entry: %s=null", YLYappliAnalytics.Worker.class);
    // The map has exactly one entry, keyed by the worker class. ImmutableMap.of checks the key and
    // value for null again.
    YLApplication_MembersInjector.injectWorkerFactory(application,
        WorkerModule_ProvideWorkerFactoryFactory.provideWorkerFactory(this.workerModule,
            ImmutableMap.of(YLYappliAnalytics.Worker.class, workerFactoryProvider)));
  }

  /**
   * Leaf mapper over the application; only the layout mapper's construction in activity provider
   * case 1 asks for it.
   */
  public final TextParamsMapper textParamsMapper() {
    Object local = this.textParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.textParamsMapper;
        if (created instanceof MemoizedSentinel) {
          created = new TextParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          DoubleCheck.reentrantCheck(this.textParamsMapper, created);
          this.textParamsMapper = created;
        }
        local = created;
      }
    }
    return (TextParamsMapper) local;
  }

  /**
   * Wraps the shared API service; only component provider case 7, the book reader use case, asks
   * for it.
   */
  public final YLBookReaderRepository ylBookReaderRepository() {
    Object local = this.ylBookReaderRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.ylBookReaderRepository;
        if (created instanceof MemoizedSentinel) {
          created = new YLBookReaderRepository(ylService());
          DoubleCheck.reentrantCheck(this.ylBookReaderRepository, created);
          this.ylBookReaderRepository = created;
        }
        local = created;
      }
    }
    return (YLBookReaderRepository) local;
  }

  /**
   * Wraps the same shared API service; getYLBookUseCase is its only caller.
   */
  public final YLBookRepository ylBookRepository() {
    Object local = this.ylBookRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.ylBookRepository;
        if (created instanceof MemoizedSentinel) {
          created = new YLBookRepository(ylService());
          DoubleCheck.reentrantCheck(this.ylBookRepository, created);
          this.ylBookRepository = created;
        }
        local = created;
      }
    }
    return (YLBookRepository) local;
  }

  /**
   * Built once by NetworkModule from the application and then shared by every repository and data
   * source that needs the API. Callers that need it while holding their own sentinel lock take
   * this field's lock nested inside theirs.
   */
  public final YLService ylService() {
    Object local = this.ylService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.ylService;
        if (created instanceof MemoizedSentinel) {
          created = NetworkModule_ServiceFactory.service(networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          DoubleCheck.reentrantCheck(this.ylService, created);
          this.ylService = created;
        }
        local = created;
      }
    }
    return (YLService) local;
  }

  /**
   * One client for the whole component, built by OkHttpClientModule from the application context.
   * Every inject method and every new request-cache observable uses this same instance.
   */
  @Override
  public OkHttpClient okHttpClient() {
    Object local = this.okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object created = this.okHttpClient;
        if (created instanceof MemoizedSentinel) {
          created = OkHttpClientModule_ProvideOkHttpClientFactory.provideOkHttpClient(okHttpClientModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(this.okHttpClient, created);
          this.okHttpClient = created;
        }
        local = created;
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * Returns a new observable on each call, each wrapping the single memoized client. Two screens
   * injected separately therefore never receive the same observable object.
   */
  @Override
  public RequestCacheObservable requestCacheObservable() {
    return new RequestCacheObservable(okHttpClient());
  }

  /**
   * Each call starts a new retained-activity component with its own lifecycle memo.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Each call returns a new service builder; the service component it builds holds no state of its
   * own.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * One class stands in for ten providers: the id fixes which branch get() runs, and the same id
   * must be used wherever a provider field is filled. Ids 2, 3, 4 and 7 return memoized
   * singletons, and 8 defers to getYLBookUseCase. Ids 0, 1, 5, 6 and 9 call their module on every
   * get().
   */
  public final class SwitchingProvider<T> implements Provider<T> {
    public final int id;

    public SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        // Asks WorkerModule for a new analytics worker factory on each get(), passing the
        // application.
        case 0: {
          DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
          return (T) WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory.provideYappliAnalyticsWorkerFactory(component.workerModule,
              ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));
        }

        case 1:
        // Returns the application from ApplicationContextModule; this is what
        // getApplicationProvider hands to the view model factories.
        return (T) ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerYLApplication_HiltComponents_SingletonC.this.applicationContextModule);

        // Same sentinel double-check as the accessor methods, written inline because the
        // input-text validator has no accessor of its own. Cases 3 and 4 repeat the pattern for
        // the select and date validators, each on its own field and lock.
        case 2: {
          DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
          Object local = component.inputTextComponentValidator;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              Object created = component.inputTextComponentValidator;
              if (created instanceof MemoizedSentinel) {
                created = new InputTextComponentValidator(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));
                DoubleCheck.reentrantCheck(component.inputTextComponentValidator, created);
                component.inputTextComponentValidator = created;
              }
              local = created;
            }
          }
          return (T) local;
        }

        case 3: {
          DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
          Object local = component.inputSelectComponentValidator;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              Object created = component.inputSelectComponentValidator;
              if (created instanceof MemoizedSentinel) {
                created = new InputSelectComponentValidator(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));
                DoubleCheck.reentrantCheck(component.inputSelectComponentValidator, created);
                component.inputSelectComponentValidator = created;
              }
              local = created;
            }
          }
          return (T) local;
        }

        case 4: {
          DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
          Object local = component.inputDateComponentValidator;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              Object created = component.inputDateComponentValidator;
              if (created instanceof MemoizedSentinel) {
                created = new InputDateComponentValidator(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));
                DoubleCheck.reentrantCheck(component.inputDateComponentValidator, created);
                component.inputDateComponentValidator = created;
              }
              local = created;
            }
          }
          return (T) local;
        }

        case 5: {
          DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
          // No memo: each get() asks ApplicationModule for the default manager, passing the
          // application context.
          return (T) ApplicationModule_ProvideYLDefaultManagerFactory.provideYLDefaultManager(component.applicationModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
        }

        case 6:
        // No memo here: each get() asks ApplicationModule for the cookie manager, the same call
        // cookieManager() makes.
        return (T) ApplicationModule_ProvideCookieManagerFactory.provideCookieManager(DaggerYLApplication_HiltComponents_SingletonC.this.applicationModule);

        // Memoized use case built from the shared reader repository and a download manager
        // obtained from the context. The download manager is requested only once, when the use
        // case is first created.
        case 7: {
          DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
          Object local = component.ylBookReaderUseCase;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              Object created = component.ylBookReaderUseCase;
              if (created instanceof MemoizedSentinel) {
                created = new YLBookReaderUseCase(component.ylBookReaderRepository(),
                    ApplicationModule_DownloadManagerFactory.downloadManager(component.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)));
                DoubleCheck.reentrantCheck(component.ylBookReaderUseCase, created);
                component.ylBookReaderUseCase = created;
              }
              local = created;
            }
          }
          return (T) local;
        }

        case 8:
        // Defers to the static accessor, so this provider and any direct caller share one book use
        // case.
        return (T) DaggerYLApplication_HiltComponents_SingletonC.getYLBookUseCase(DaggerYLApplication_HiltComponents_SingletonC.this);

        case 9: {
          DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
          // Builds a new point-card repository on every get(), from the context and the shared API
          // service.
          return (T) Point2Module_RepositoryFactory.repository(component.point2Module, ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.ylService());
        }

        // Reached only if a provider is created with an id outside 0 to 9.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * The service passed in is not kept; injecting the messaging service needs only the enclosing
   * singleton component.
   */
  public final class ServiceCImpl extends YLApplication_HiltComponents.ServiceC {
    public ServiceCImpl(Service service) {
    }

    @Override
    public void injectYLFirebaseMessagingService(YLFirebaseMessagingService service) {
      // Gives the messaging service a new request-cache observable that wraps the shared HTTP
      // client.
      YLFirebaseMessagingService_MembersInjector.injectRequestCacheObservable(service,
          DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
    }
  }

  /**
   * service(...) must be called before build(). Passing null throws NullPointerException at once,
   * and build() throws IllegalStateException if no service was ever set.
   */
  public final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    public ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      Objects.requireNonNull(service);
      this.service = service;
      return this;
    }

    @Override
    public YLApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Holds the lifecycle object for one retained-activity scope and creates the activity components
   * nested inside it.
   */
  public final class ActivityRetainedCImpl extends YLApplication_HiltComponents.ActivityRetainedC {
    public volatile Object lifecycle = new MemoizedSentinel();

    public ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Creates one lifecycle per retained component with the same sentinel lock as the singleton
      // accessors, so every call on this component returns the same lifecycle.
      Object local = this.lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          Object created = this.lifecycle;
          if (created instanceof MemoizedSentinel) {
            created = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(this.lifecycle, created);
            this.lifecycle = created;
          }
          local = created;
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    /**
     * Per-activity component. Its provider fields are filled on first use and kept for the life of
     * this component, while memoized objects behind them come from the enclosing singleton
     * component.
     */
    public final class ActivityCImpl extends YLApplication_HiltComponents.ActivityC {
      /**
       * Each field holds an activity-level SwitchingProvider with a fixed id. The Form2 view model
       * factory is 0, the form repository 1 and autocomplete 2. The book reader and book factories
       * are 3 and 4. The coupon detail factory is 5 and its use case 6. The coupon factory is 7
       * and its use case 8. The point-card factory is 9.
       */
      public volatile Provider<Form2Repository> form2RepositoryProvider;

      public volatile Provider<WebFormAutoCompleteRepository> webFormAutoCompleteRepositoryProvider;

      public volatile Provider<Form2ViewModel_AssistedFactory> form2ViewModel_AssistedFactoryProvider;

      public volatile Provider<YLBookReaderViewModel_AssistedFactory> yLBookReaderViewModel_AssistedFactoryProvider;

      public volatile Provider<YLBookViewModel_AssistedFactory> yLBookViewModel_AssistedFactoryProvider;

      public volatile Provider<YLCouponDetailUseCase> ylCouponDetailUseCaseProvider;

      public volatile Provider<YLCouponDetailViewModel_AssistedFactory> yLCouponDetailViewModel_AssistedFactoryProvider;

      public volatile Provider<YLCouponUseCase> ylCouponUseCaseProvider;

      public volatile Provider<YLCouponViewModel_AssistedFactory> yLCouponViewModel_AssistedFactoryProvider;

      public volatile Provider<YLPointCardViewModel_AssistedFactory> yLPointCardViewModel_AssistedFactoryProvider;

      public final Activity activity;

      public ActivityCImpl(Activity activity) {
        this.activity = activity;
      }

      // View model class name -> assisted factory provider
      public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactoryMap() {
        // Builds a new six-entry map on each call, but the providers inside it are created once
        // per activity component and then reused. Keys are canonical class names, which the Hilt
        // factory uses to find the assisted factory for a requested view model. Renaming or moving
        // one of these view model classes requires changing its key here.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(6);
        Provider<Form2ViewModel_AssistedFactory> form2Provider = this.form2ViewModel_AssistedFactoryProvider;
        if (form2Provider == null) {
          form2Provider = new SwitchingProvider<>(0);
          this.form2ViewModel_AssistedFactoryProvider = form2Provider;
        }
        // Guava's builder throws IllegalArgumentException from build() if a key is added twice, so
        // each view model name may appear only once.
        builder.put("li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel", form2Provider);
        Provider<YLBookReaderViewModel_AssistedFactory> bookReaderProvider = this.yLBookReaderViewModel_AssistedFactoryProvider;
        if (bookReaderProvider == null) {
          bookReaderProvider = new SwitchingProvider<>(3);
          this.yLBookReaderViewModel_AssistedFactoryProvider = bookReaderProvider;
        }
        builder.put("li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel", bookReaderProvider);
        Provider<YLBookViewModel_AssistedFactory> bookProvider = this.yLBookViewModel_AssistedFactoryProvider;
        if (bookProvider == null) {
          bookProvider = new SwitchingProvider<>(4);
          this.yLBookViewModel_AssistedFactoryProvider = bookProvider;
        }
        builder.put("li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel", bookProvider);
        Provider<YLCouponDetailViewModel_AssistedFactory> couponDetailProvider = this.yLCouponDetailViewModel_AssistedFactoryProvider;
        if (couponDetailProvider == null) {
          couponDetailProvider = new SwitchingProvider<>(5);
          this.yLCouponDetailViewModel_AssistedFactoryProvider = couponDetailProvider;
        }
        builder.put("li.yapp.sdk.viewmodel.fragment.YLCouponDetailViewModel", couponDetailProvider);
        Provider<YLCouponViewModel_AssistedFactory> couponProvider = this.yLCouponViewModel_AssistedFactoryProvider;
        if (couponProvider == null) {
          couponProvider = new SwitchingProvider<>(7);
          this.yLCouponViewModel_AssistedFactoryProvider = couponProvider;
        }
        builder.put("li.yapp.sdk.viewmodel.fragment.YLCouponViewModel", couponProvider);
        Provider<YLPointCardViewModel_AssistedFactory> pointCardProvider = this.yLPointCardViewModel_AssistedFactoryProvider;
        if (pointCardProvider == null) {
          pointCardProvider = new SwitchingProvider<>(9);
          this.yLPointCardViewModel_AssistedFactoryProvider = pointCardProvider;
        }
        builder.put("li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel", pointCardProvider);
        return builder.build();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // Wraps a SavedStateViewModelFactory in a HiltViewModelFactory. View models named in the
        // map are created by their assisted factory, and others are left to the default factory
        // passed with it. The activity must be a ComponentActivity, or the cast below throws
        // ClassCastException.
        Activity currentActivity = this.activity;
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerYLApplication_HiltComponents_SingletonC.this.applicationContextModule);
        Map map = viewModelFactoryMap();
        ComponentActivity componentActivity = (ComponentActivity) currentActivity;
        Bundle extras;
        // An activity without an intent gives null defaults. Otherwise the intent extras, which
        // may themselves be null, become the default arguments for the view models' saved state.
        if (currentActivity.getIntent() != null) {
          extras = currentActivity.getIntent().getExtras();
        } else {
          extras = null;
        }
        SavedStateViewModelFactory defaultFactory = new SavedStateViewModelFactory(application, componentActivity, extras);
        HiltViewModelFactory hiltFactory = new HiltViewModelFactory(componentActivity, extras, defaultFactory, map);
        // Returns a one-element set, with a new factory and a new map built on every call.
        return ImmutableSet.of(hiltFactory);
      }

      /**
       * The barcode, book reader, fragment-base, main, photo frame, point-card full-screen, PR
       * search, splash, video and web activities all receive the same two members. Each gets the
       * shared HTTP client and its own new request-cache observable.
       */
      @Override
      public void injectYLBarcodeReaderActivity(YLBarcodeReaderActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLBookReaderActivity(YLBookReaderActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLFragmentBaseActivity(YLFragmentBaseActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLMainActivity(YLMainActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLPhotoFrameActivity(YLPhotoFrameActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLPointCardFullScreenActivity(YLPointCardFullScreenActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLPrSearchActivity(YLPrSearchActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLSplashActivity(YLSplashActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLVideoActivity(YLVideoActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      @Override
      public void injectYLWebActivity(YLWebActivity activity) {
        YLSupportFragmentActivity_MembersInjector.injectClient(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
        YLSupportFragmentActivity_MembersInjector.injectRequestCacheObservable(activity,
            DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
      }

      /**
       * Returns a new view builder whose view(...) call throws, so only build() can be used on it.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * These five activities receive no members from this component; their inject methods do
       * nothing.
       */
      @Override
      public void injectForPreviewHiltFragmentActivity(ForPreviewHiltFragmentActivity activity) {
      }

      @Override
      public void injectFullScreenFragmentActivity(FullScreenFragmentActivity activity) {
      }

      @Override
      public void injectYLARCoreActivity(YLARCoreActivity activity) {
      }

      @Override
      public void injectYLAuthActivity(YLAuthActivity activity) {
      }

      @Override
      public void injectYLWelcomeActivity(YLWelcomeActivity activity) {
      }

      /**
       * Activity-level counterpart of the component's switch. Ids 0, 3, 4, 5, 7 and 9 return view
       * model assisted factories, and 1, 2, 6 and 8 return the repositories or use cases those
       * factories draw on. No case keeps a memo, so each get() builds a new object, though parts
       * inside it may be shared singletons.
       */
      public final class SwitchingProvider<T> implements Provider<T> {
        public final int id;

        public SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (this.id) {
            // Collects eight providers, not instances, so the Form2 factory resolves the
            // application, validators, repositories, default manager and cookie manager only when
            // it creates a view model. Each provider field is filled here if empty, using
            // component ids 2 to 6 and activity ids 1 and 2.
            case 0: {
              DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
              Provider<Application> appProvider = DaggerYLApplication_HiltComponents_SingletonC.getApplicationProvider(component);
              Provider<InputTextComponentValidator> inputTextProvider = component.inputTextValidatorProvider;
              if (inputTextProvider == null) {
                inputTextProvider = component.new SwitchingProvider<>(2);
                component.inputTextValidatorProvider = inputTextProvider;
              }
              Provider<InputSelectComponentValidator> inputSelectProvider = component.inputSelectValidatorProvider;
              if (inputSelectProvider == null) {
                inputSelectProvider = component.new SwitchingProvider<>(3);
                component.inputSelectValidatorProvider = inputSelectProvider;
              }
              Provider<InputDateComponentValidator> inputDateProvider = component.inputDateValidatorProvider;
              if (inputDateProvider == null) {
                inputDateProvider = component.new SwitchingProvider<>(4);
                component.inputDateValidatorProvider = inputDateProvider;
              }
              Provider<Form2Repository> form2Provider = ActivityCImpl.this.form2RepositoryProvider;
              if (form2Provider == null) {
                form2Provider = ActivityCImpl.this.new SwitchingProvider<>(1);
                ActivityCImpl.this.form2RepositoryProvider = form2Provider;
              }
              Provider<WebFormAutoCompleteRepository> autoCompleteProvider = ActivityCImpl.this.webFormAutoCompleteRepositoryProvider;
              if (autoCompleteProvider == null) {
                autoCompleteProvider = ActivityCImpl.this.new SwitchingProvider<>(2);
                ActivityCImpl.this.webFormAutoCompleteRepositoryProvider = autoCompleteProvider;
              }
              Provider<YLDefaultManager> defaultManagerProvider = component.provideYLDefaultManagerProvider;
              if (defaultManagerProvider == null) {
                defaultManagerProvider = component.new SwitchingProvider<>(5);
                component.provideYLDefaultManagerProvider = defaultManagerProvider;
              }
              Provider<CookieManager> cookieManagerProvider = component.provideCookieManagerProvider;
              if (cookieManagerProvider == null) {
                cookieManagerProvider = component.new SwitchingProvider<>(6);
                component.provideCookieManagerProvider = cookieManagerProvider;
              }
              return (T) Form2ViewModel_AssistedFactory_Factory.newInstance(appProvider, inputTextProvider, inputSelectProvider, inputDateProvider,
                  form2Provider, autoCompleteProvider, defaultManagerProvider, cookieManagerProvider);
            }

            // Returns a new Form2Repository on each get(), over the shared API service and the
            // memoized layout mapper. The service is fetched before the layout mapper's lock is
            // taken, so its lock is never nested inside that one.
            case 1: {
              DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
              YLService service = component.ylService();
              Object local = component.fromLayoutInfoMapper;
              if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                  Object created = component.fromLayoutInfoMapper;
                  // Builds the eight child mappers in this order while holding the layout mapper's
                  // lock. Each child takes its own sentinel lock. The shop, address and name
                  // mappers reuse children already made earlier in the sequence.
                  if (created instanceof MemoizedSentinel) {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
                    TextParamsMapper textMapper = component.textParamsMapper();
                    ImageParamsMapper imageMapper = component.imageParamsMapper();
                    InputTextParamsMapper inputTextMapper = component.inputTextParamsMapper();
                    BottomSheetParamsMapper bottomSheetMapper = component.bottomSheetParamsMapper();
                    BottomSheetShopParamsMapper bottomSheetShopMapper = component.bottomSheetShopParamsMapper();
                    DateParamsMapper dateMapper = component.dateParamsMapper();
                    AddressParamsMapper addressMapper = component.addressParamsMapper();
                    NameParamsMapper nameMapper = component.nameParamsMapper();
                    created = new FromLayoutInfoMapper(application, textMapper, imageMapper, inputTextMapper,
                        bottomSheetMapper, bottomSheetShopMapper, dateMapper, addressMapper, nameMapper);
                    DoubleCheck.reentrantCheck(component.fromLayoutInfoMapper, created);
                    component.fromLayoutInfoMapper = created;
                  }
                  local = created;
                }
              }
              FromLayoutInfoMapper layoutInfoMapper = (FromLayoutInfoMapper) local;
              return (T) new Form2Repository(service, layoutInfoMapper);
            }

            // New autocomplete repository per get(). The context is requested twice, once for the
            // repository and once to obtain the account manager.
            case 2: {
              DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
              Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
              AccountManager accountManager = ApplicationModule_AccountManagerFactory.accountManager(component.applicationModule,
                  ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
              return (T) new WebFormAutoCompleteRepository(context, accountManager);
            }

            // The book reader factory gets the application provider and component id 7, so every
            // view model it makes shares the one memoized reader use case.
            case 3: {
              DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
              Provider<Application> appProvider = DaggerYLApplication_HiltComponents_SingletonC.getApplicationProvider(component);
              Provider<YLBookReaderUseCase> useCaseProvider = component.ylBookReaderUseCaseProvider;
              if (useCaseProvider == null) {
                useCaseProvider = component.new SwitchingProvider<>(7);
                component.ylBookReaderUseCaseProvider = useCaseProvider;
              }
              return (T) YLBookReaderViewModel_AssistedFactory_Factory.newInstance(appProvider, useCaseProvider);
            }

            // The book factory takes only the use-case provider, component id 8, which always
            // yields the memoized book use case.
            case 4: {
              DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
              Provider<YLBookUseCase> useCaseProvider = component.ylBookUseCaseProvider;
              if (useCaseProvider == null) {
                useCaseProvider = component.new SwitchingProvider<>(8);
                component.ylBookUseCaseProvider = useCaseProvider;
              }
              return (T) YLBookViewModel_AssistedFactory_Factory.newInstance(useCaseProvider);
            }

            // The coupon detail factory pairs the application provider with activity id 6, which
            // builds a new use case on each get().
            case 5: {
              Provider<Application> appProvider = DaggerYLApplication_HiltComponents_SingletonC.getApplicationProvider(DaggerYLApplication_HiltComponents_SingletonC.this);
              Provider<YLCouponDetailUseCase> useCaseProvider = ActivityCImpl.this.ylCouponDetailUseCaseProvider;
              if (useCaseProvider == null) {
                useCaseProvider = ActivityCImpl.this.new SwitchingProvider<>(6);
                ActivityCImpl.this.ylCouponDetailUseCaseProvider = useCaseProvider;
              }
              return (T) YLCouponDetailViewModel_AssistedFactory_Factory.newInstance(appProvider, useCaseProvider);
            }

            // Builds the whole coupon detail chain anew on each get(). The remote source wraps the
            // shared service, and a new coupon manager is made from the context. The local source,
            // repository and use case follow. The application is requested twice, once for the use
            // case and once for the local source.
            case 6: {
              DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
              Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
              YLService service = component.ylService();
              YLCouponDetailRemoteDataSource remoteSource = new YLCouponDetailRemoteDataSource(service);
              Application localApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
              Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
              YLCouponManager couponManager = new YLCouponManager(context);
              YLCouponDetailLocalDataSource localSource = new YLCouponDetailLocalDataSource(localApplication, couponManager);
              YLCouponDetailRepository repository = new YLCouponDetailRepository(remoteSource, localSource);
              return (T) new YLCouponDetailUseCase(application, repository);
            }

            // The coupon list factory pairs the application provider with activity id 8, which
            // rebuilds its use case on every get().
            case 7: {
              Provider<Application> appProvider = DaggerYLApplication_HiltComponents_SingletonC.getApplicationProvider(DaggerYLApplication_HiltComponents_SingletonC.this);
              Provider<YLCouponUseCase> useCaseProvider = ActivityCImpl.this.ylCouponUseCaseProvider;
              if (useCaseProvider == null) {
                useCaseProvider = ActivityCImpl.this.new SwitchingProvider<>(8);
                ActivityCImpl.this.ylCouponUseCaseProvider = useCaseProvider;
              }
              return (T) YLCouponViewModel_AssistedFactory_Factory.newInstance(appProvider, useCaseProvider);
            }

            // Same chain for the coupon list, rebuilt on every get(). The local source and the
            // coupon manager each receive their own provideContext(...) result from the same module.
            case 8: {
              DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
              Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule);
              YLService service = component.ylService();
              YLCouponRemoteDataSource remoteSource = new YLCouponRemoteDataSource(service);
              Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
              Context managerContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
              YLCouponManager couponManager = new YLCouponManager(managerContext);
              YLCouponLocalDataSource localSource = new YLCouponLocalDataSource(context, couponManager);
              YLCouponRepository repository = new YLCouponRepository(remoteSource, localSource);
              return (T) new YLCouponUseCase(application, repository);
            }

            // The point-card factory gets three providers. The repository provider is component id
            // 9, which builds a new repository per get(). The cookie manager provider is component
            // id 6. Both fields are filled here if empty.
            case 9: {
              DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
              Provider<Application> appProvider = DaggerYLApplication_HiltComponents_SingletonC.getApplicationProvider(component);
              Provider<YLPointCardRepository> pointCardRepositoryProvider = component.repositoryProvider;
              if (pointCardRepositoryProvider == null) {
                pointCardRepositoryProvider = component.new SwitchingProvider<>(9);
                component.repositoryProvider = pointCardRepositoryProvider;
              }
              Provider<CookieManager> cookieManagerProvider = component.provideCookieManagerProvider;
              if (cookieManagerProvider == null) {
                cookieManagerProvider = component.new SwitchingProvider<>(6);
                component.provideCookieManagerProvider = cookieManagerProvider;
              }
              return (T) YLPointCardViewModel_AssistedFactory_Factory.newInstance(appProvider, pointCardRepositoryProvider,
                  cookieManagerProvider);
            }

            // Only reached for an id outside 0 to 9.
            default: throw new AssertionError(this.id);
          }
        }
      }

      /**
       * view(...) always throws UnsupportedOperationException, so this builder can only be used
       * through build(), which returns a component with no members.
       */
      public final class ViewCBuilder implements ViewComponentBuilder {
        public ViewCBuilder() {
        }

        @Override
        public ViewCBuilder view(View view) {
          throw new UnsupportedOperationException();
        }

        @Override
        public YLApplication_HiltComponents.ViewC build() {
          return new ViewCImpl();
        }
      }

      public final class ViewCImpl extends YLApplication_HiltComponents.ViewC {
        public ViewCImpl() {
        }
      }

      /**
       * Per-fragment component. It keeps the fragment as the owner for view model defaults and
       * uses the enclosing activity component's view model map.
       */
      public final class FragmentCImpl extends YLApplication_HiltComponents.FragmentC {
        public final Fragment fragment;

        public FragmentCImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // Same wiring as the activity version, but the fragment is the owner and its arguments,
          // possibly null, become the default arguments. A new map and factory are built on each
          // call.
          Fragment currentFragment = this.fragment;
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerYLApplication_HiltComponents_SingletonC.this.applicationContextModule);
          Map map = ActivityCImpl.this.viewModelFactoryMap();
          Bundle arguments = currentFragment.getArguments();
          SavedStateViewModelFactory defaultFactory = new SavedStateViewModelFactory(application, currentFragment, arguments);
          HiltViewModelFactory hiltFactory = new HiltViewModelFactory(currentFragment, arguments, defaultFactory, map);
          return ImmutableSet.of(hiltFactory);
        }

        @Override
        public void injectRequestCacheFragment(RequestCacheFragment fragment) {
          // Only the request-cache observable is set, new on each call and wrapping the shared
          // client.
          RequestCacheFragment_MembersInjector.injectRequestCacheObservable(fragment,
              DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
        }

        @Override
        public void injectYLHomeHorizontalFragment(YLHomeHorizontalFragment fragment) {
          // The horizontal and vertical home fragments and the notification dialog each get the
          // shared HTTP client and their own new observable.
          YLHomeHorizontalFragment_MembersInjector.injectClient(fragment,
              DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
          YLHomeHorizontalFragment_MembersInjector.injectRequestCacheObservable(fragment,
              DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
        }

        @Override
        public void injectYLHomeVerticalFragment(YLHomeVerticalFragment fragment) {
          YLHomeVerticalFragment_MembersInjector.injectClient(fragment,
              DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
          YLHomeVerticalFragment_MembersInjector.injectRequestCacheObservable(fragment,
              DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
        }

        @Override
        public void injectYLNotificationDialogFragment(YLNotificationDialogFragment fragment) {
          YLNotificationDialogFragment_MembersInjector.injectClient(fragment,
              DaggerYLApplication_HiltComponents_SingletonC.this.okHttpClient());
          YLNotificationDialogFragment_MembersInjector.injectRequestCacheObservable(fragment,
              DaggerYLApplication_HiltComponents_SingletonC.this.requestCacheObservable());
        }

        @Override
        public void injectYLPointCardFragment(YLPointCardFragment fragment) {
          // Builds a new point-card repository and asks ApplicationModule directly for the cookie
          // manager, bypassing the component provider fields. Nothing is cached for this fragment.
          DaggerYLApplication_HiltComponents_SingletonC component = DaggerYLApplication_HiltComponents_SingletonC.this;
          YLPointCardFragment_MembersInjector.injectRepository(fragment,
              Point2Module_RepositoryFactory.repository(component.point2Module, ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.ylService()));
          YLPointCardFragment_MembersInjector.injectCookieManager(fragment,
              ApplicationModule_ProvideCookieManagerFactory.provideCookieManager(DaggerYLApplication_HiltComponents_SingletonC.this.applicationModule));
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // Returns a new builder each call; the view-with-fragment component it builds has no
          // members.
          return new ViewWithFragmentCBuilder();
        }

        /**
         * These five fragments receive no members from this component; their inject methods do
         * nothing.
         */
        @Override
        public void injectForm2Fragment(Form2Fragment fragment) {
        }

        @Override
        public void injectYLBookFragment(YLBookFragment fragment) {
        }

        @Override
        public void injectYLCouponDetailFragment(YLCouponDetailFragment fragment) {
        }

        @Override
        public void injectYLCouponFragment(YLCouponFragment fragment) {
        }

        @Override
        public void injectYLPointCardContentFragment(YLPointCardContentFragment fragment) {
        }

        public final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
          public ViewWithFragmentCBuilder() {
          }

          /**
           * Ignores its argument and returns this builder, so build() can follow with or without a
           * view.
           */
          @Override
          public ViewWithFragmentCBuilder view(View view) {
            return this;
          }

          @Override
          public YLApplication_HiltComponents.ViewWithFragmentC build() {
            return new ViewWithFragmentCImpl();
          }
        }

        public final class ViewWithFragmentCImpl extends YLApplication_HiltComponents.ViewWithFragmentC {
          public ViewWithFragmentCImpl() {
          }
        }
      }

      public final class FragmentCBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        public FragmentCBuilder() {
        }

        /**
         * fragment(...) must be called before build(). A null fragment throws NullPointerException
         * here, and build() throws IllegalStateException if none was set.
         */
        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          Objects.requireNonNull(fragment);
          this.fragment = fragment;
          return this;
        }

        @Override
        public YLApplication_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }
    }

    public final class ActivityCBuilder implements ActivityComponentBuilder {
      public Activity activity;

      public ActivityCBuilder() {
      }

      /**
       * activity(...) must be called before build(). A null activity throws NullPointerException
       * here, and build() throws IllegalStateException if none was set.
       */
      @Override
      public ActivityCBuilder activity(Activity activity) {
        Objects.requireNonNull(activity);
        this.activity = activity;
        return this;
      }

      @Override
      public YLApplication_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }
  }

  /**
   * Needs no inputs; each build() gives a separate retained component with its own lifecycle memo.
   */
  public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public ActivityRetainedCBuilder() {
    }

    @Override
    public YLApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Collects modules for the singleton component. Only applicationContextModule is required; any
   * other module left unset gets a new default instance in build(). Each setter rejects null with
   * NullPointerException.
   */
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    public ApplicationModule applicationModule;

    public NetworkModule networkModule;

    public OkHttpClientModule okHttpClientModule;

    public Point2Module point2Module;

    public WorkerModule workerModule;

    public Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Objects.requireNonNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      Objects.requireNonNull(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }

    public YLApplication_HiltComponents.SingletonC build() {
      // Example: builder().applicationContextModule(m).build() passes m plus five new default
      // modules. Leaving out m makes this check throw IllegalStateException naming
      // ApplicationContextModule. A second build() on the same Builder reuses the defaults stored
      // the first time, so both components share those module objects.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (okHttpClientModule == null) {
        this.okHttpClientModule = new OkHttpClientModule();
      }
      if (point2Module == null) {
        this.point2Module = new Point2Module();
      }
      if (workerModule == null) {
        this.workerModule = new WorkerModule();
      }
      return new DaggerYLApplication_HiltComponents_SingletonC(applicationContextModule, applicationModule, networkModule, okHttpClientModule, point2Module, workerModule);
    }

    public Builder networkModule(NetworkModule networkModule) {
      Objects.requireNonNull(networkModule);
      this.networkModule = networkModule;
      return this;
    }

    public Builder okHttpClientModule(OkHttpClientModule okHttpClientModule) {
      Objects.requireNonNull(okHttpClientModule);
      this.okHttpClientModule = okHttpClientModule;
      return this;
    }

    public Builder point2Module(Point2Module point2Module) {
      Objects.requireNonNull(point2Module);
      this.point2Module = point2Module;
      return this;
    }

    public Builder workerModule(WorkerModule workerModule) {
      Objects.requireNonNull(workerModule);
      this.workerModule = workerModule;
      return this;
    }
  }
}
