/*
 * Base fragment over YLBaseFragment that gives YLCouponDetailFragment its Hilt injection. The
 * first onAttach wraps the host context, keeps it in componentContext, and calls inject().
 * inject() asks the lazily built FragmentComponentManager for its component and injects the
 * subclass through YLCouponDetailFragment_GeneratedInjector. The same wrapped context is returned
 * by getContext and used by the layout inflater, so views share this fragment's component.
 * ViewModel creation prefers Hilt's factory when one is available.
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

public abstract class Hilt_YLCouponDetailFragment extends YLBaseFragment implements GeneratedComponentManager {
  /**
   * Volatile lets readers outside the lock see a completely constructed manager.
   */
  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  /**
   * Fails with ClassCastException unless the runtime object is a YLCouponDetailFragment.
   */
  public void inject() {
    ((YLCouponDetailFragment_GeneratedInjector) generatedComponent()).injectYLCouponDetailFragment((YLCouponDetailFragment) this);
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
   * The second null check inside the lock keeps two racing threads from creating two managers, and
   * the first avoids locking after creation.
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
    // Before onAttach has set the wrapper this returns null rather than the framework's context.
    if (componentContext == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Guarding on componentContext makes injection happen only on the first attach.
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
      // A second attach is allowed only for the same activity, reached by unwrapping the stored
      // context, since the injected objects are tied to it.
      dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rebuilt on a FragmentContextWrapper so inflated views see this fragment as
    // their context owner.
    return LayoutInflater.from(new FragmentContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A non-null factory from getFragmentFactory is preferred. Otherwise the superclass default applies.
    ViewModelProvider.Factory hiltViewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if (hiltViewModelFactory != null) {
      return hiltViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
