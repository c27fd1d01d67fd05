/*
 * Base fragment that adds Hilt dependency injection to RequestCacheFragment. On the first attach
 * it wraps the host context in a FragmentContextWrapper, stores it in componentContext and calls
 * inject(). inject() casts the component to RequestCacheFragment_GeneratedInjector, which fills
 * the subclass's fields. That component comes from a FragmentComponentManager built lazily under
 * componentLock. getContext and onGetLayoutInflater both return the wrapped context, so code and
 * views using this fragment's context reach the same component. ViewModel factories prefer Hilt's
 * factory over the framework default.
 */
package li.yapp.sdk.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RequestCacheFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked null check in getOrCreateComponentManager sees a manager that another
   * thread has fully published.
   */
  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  /**
   * The cast to RequestCacheFragment throws ClassCastException if this base class is extended by
   * any other type.
   */
  public void inject() {
    ((RequestCacheFragment_GeneratedInjector) generatedComponent()).injectRequestCacheFragment((RequestCacheFragment) this);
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
   * Double-checked locking: the outer check skips the lock once the manager exists, and the inner
   * check stops two threads that both saw null from each creating a manager.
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
    // Only the wrapper set in onAttach is returned, so before the first attach this is null.
    if (componentContext == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The null check runs injection once, and a later onAttach(Context) keeps the first wrapper
    // and the fields already injected.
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
      // On a repeat attach, fails when the activity found through the stored wrapper is not the
      // new activity, because injected objects would still belong to the old one.
      dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the framework inflater so views inflated for this fragment get a context tied to it.
    return LayoutInflater.from(new FragmentContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A non-null factory from getFragmentFactory takes precedence. The framework default is used only when it
    // is null.
    ViewModelProvider.Factory hiltViewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if (hiltViewModelFactory != null) {
      return hiltViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
