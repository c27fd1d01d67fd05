/*
 * Base fragment over YLBaseFragment that supplies Hilt injection for YLCouponFragment. During the
 * first onAttach it creates a FragmentContextWrapper, saves it in componentContext and calls
 * inject(). inject() then fills the subclass through YLCouponFragment_GeneratedInjector. The
 * component is read from a FragmentComponentManager that is built once, on first demand, under
 * componentLock. getContext and the layout inflater expose the wrapped context, so views reach the
 * same component. ViewModel creation uses Hilt's factory ahead of the framework default.
 */
package li.yapp.sdk.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import li.yapp.sdk.fragment.YLBaseFragment;

public abstract class Hilt_YLCouponFragment extends YLBaseFragment implements GeneratedComponentManager {
  /**
   * Marked volatile so the lock-free fast path in getOrCreateComponentManager reads a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  /**
   * The cast to YLCouponFragment fails if a different type extends this class.
   */
  public void inject() {
    ((YLCouponFragment_GeneratedInjector) generatedComponent()).injectYLCouponFragment((YLCouponFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return getOrCreateComponentManager();
  }

  /**
   * Checked once without the lock for speed and again inside it, so at most one manager is ever
   * assigned.
   */
  public final FragmentComponentManager getOrCreateComponentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public Context getContext() {
    // Null until onAttach stores the wrapper.
    if (componentContext == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens on the first attach only, and repeat onAttach(Context) calls keep the
    // existing wrapper.
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      inject();
    } else {
      // Rejects a repeat attach to a different activity, found by unwrapping the stored context,
      // because the injected state belongs to the first.
      dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context lets views inflated here resolve this fragment's component.
    return LayoutInflater.from(new FragmentContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory from getFragmentFactory is used when it is non-null. Otherwise the framework default is
    // used.
    ViewModelProvider.Factory hiltViewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if (hiltViewModelFactory != null) {
      return hiltViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
