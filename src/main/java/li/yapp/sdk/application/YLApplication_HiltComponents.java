/*
 * Declares the Hilt component for each scope and, through the interfaces each one implements,
 * which injectors and builder entry points it offers. The singleton component sits at the top and
 * the activity-retained one builds activity components. Those build fragment and view components,
 * and fragment components build views tied to fragments. Each Hilt_ base class casts its component
 * to the matching _GeneratedInjector interface, so every injected class must have its injector
 * listed on the right component, or that cast fails at runtime.
 */
package li.yapp.sdk.application;

import android.webkit.CookieManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

import li.yapp.sdk.YLSplashActivity_GeneratedInjector;
import li.yapp.sdk.di.preview.ForPreviewHiltFragmentActivity_GeneratedInjector;
import li.yapp.sdk.features.ebook.presentation.view.YLBookFragment_GeneratedInjector;
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity_GeneratedInjector;
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment_GeneratedInjector;
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity_GeneratedInjector;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragment_GeneratedInjector;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment_GeneratedInjector;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity_GeneratedInjector;
import li.yapp.sdk.fragment.YLNotificationDialogFragment_GeneratedInjector;
import li.yapp.sdk.fragment.home.YLHomeHorizontalFragment_GeneratedInjector;
import li.yapp.sdk.fragment.home.YLHomeVerticalFragment_GeneratedInjector;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.service.YLFirebaseMessagingService_GeneratedInjector;
import li.yapp.sdk.view.activity.FullScreenFragmentActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLARCoreActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLAuthActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLBarcodeReaderActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLMainActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLPhotoFrameActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLPrSearchActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLVideoActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLWebActivity_GeneratedInjector;
import li.yapp.sdk.view.fragment.RequestCacheFragment_GeneratedInjector;
import li.yapp.sdk.view.fragment.YLCouponDetailFragment_GeneratedInjector;
import li.yapp.sdk.view.fragment.YLCouponFragment_GeneratedInjector;

import okhttp3.OkHttpClient;

/**
 * The Hilt component hierarchy of YLApplication. DaggerYLApplication_HiltComponents_SingletonC
 * implements each component; the interfaces are the entry points the Hilt managers and the Hilt_
 * bases cast the components to.
 */
public final class YLApplication_HiltComponents {
  /**
   * Never instantiated; it only groups the component types.
   */
  private YLApplication_HiltComponents() {
  }

  /**
   * Application-wide component. It injects YLApplication and offers the builder entry points that
   * Hilt's managers use to create activity-retained and service components. It also exposes the
   * cookie manager, OkHttp client and request cache as provision methods.
   */
  public abstract static class SingletonC implements ApplicationComponent, GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      YLApplication_GeneratedInjector {
    /**
     * Lets code outside injection fetch these shared instances straight from the singleton
     * component.
     */
    public abstract CookieManager cookieManager();

    public abstract OkHttpClient okHttpClient();

    public abstract RequestCacheObservable requestCacheObservable();
  }

  /**
   * Sits between the singleton and activity components and outlives an activity's configuration
   * change, so state kept here survives rotation. Its entry points build activity components and
   * expose the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * The retained lifecycle that the activity-retained manager reaches through its entry point.
     */
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
  }

  /**
   * One component type serves every listed activity because it implements each activity's
   * injector; that is what makes Hilt_YLSplashActivity's cast work. ActivityEntryPoint is how
   * getDefaultViewModelProviderFactory finds the Hilt view-model factory. A new Hilt activity
   * needs its injector added here.
   */
  public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      YLSplashActivity_GeneratedInjector, ForPreviewHiltFragmentActivity_GeneratedInjector,
      YLBookReaderActivity_GeneratedInjector, YLWelcomeActivity_GeneratedInjector,
      YLPointCardFullScreenActivity_GeneratedInjector, FullScreenFragmentActivity_GeneratedInjector,
      YLARCoreActivity_GeneratedInjector, YLAuthActivity_GeneratedInjector,
      YLBarcodeReaderActivity_GeneratedInjector, YLFragmentBaseActivity_GeneratedInjector,
      YLMainActivity_GeneratedInjector, YLPhotoFrameActivity_GeneratedInjector,
      YLPrSearchActivity_GeneratedInjector, YLVideoActivity_GeneratedInjector,
      YLWebActivity_GeneratedInjector {
  }

  /**
   * Serves every listed fragment the same way, with fragment view-model factories and the builder
   * for views tied to a fragment.
   */
  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      YLBookFragment_GeneratedInjector, Form2Fragment_GeneratedInjector,
      YLPointCardContentFragment_GeneratedInjector, YLPointCardFragment_GeneratedInjector,
      YLNotificationDialogFragment_GeneratedInjector, YLHomeHorizontalFragment_GeneratedInjector,
      YLHomeVerticalFragment_GeneratedInjector, RequestCacheFragment_GeneratedInjector,
      YLCouponDetailFragment_GeneratedInjector, YLCouponFragment_GeneratedInjector {
  }

  /**
   * Service component; its only injector is for the messaging service.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      YLFirebaseMessagingService_GeneratedInjector {
  }

  /**
   * Implements no injectors, so it injects no view class.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
  }

  /**
   * Built from a fragment component; like ViewC it lists no injectors.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
  }
}
