/*
 * Adds component-based injection on top of YLBaseFragment for YLPointCardFragment. A
 * FragmentComponentManager is built once, on first demand, under componentLock. Each attach path
 * builds the FragmentContextWrapper once and then runs inject(). From then on getContext() and
 * onGetLayoutInflater() expose contexts bound to this fragment. A repeat attach with a different
 * activity is rejected before anything is rebuilt.
 */
package li.yapp.sdk.features.point2.presentation.view;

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

public abstract class Hilt_YLPointCardFragment extends YLBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Set on the first attach only; the null test on it decides whether inject() runs, which keeps
     * injection to one pass.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Written once inside the lock; volatile publication lets fragmentComponentManager() read it
     * without locking afterwards.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    /**
     * The outer check avoids locking once the manager exists, and the inner check keeps creation
     * to a single instance when two threads race.
     */
    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook used only by fragmentComponentManager(), so a subclass can supply a
     * different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // If getFragmentFactory yields null, the default factory of YLBaseFragment's chain is used.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // The flag is false only when a wrapper from an earlier attach exists and
        // FragmentComponentManager.findActivity of it differs from this activity.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws with this message rather than reinjecting when a retained fragment comes back
        // under a new activity.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.contextWrapper == null) {
            // The wrapper is assigned before inject() so calls to getContext() made during
            // injection see it.
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public Context getContext() {
        // Returns null before any attach, since only the stored wrapper is consulted.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Builds a new FragmentContextWrapper around the parent inflater on every call, tying
        // inflated views to this fragment.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    /**
     * Requires the runtime class to be YLPointCardFragment; otherwise the cast throws
     * ClassCastException.
     */
    public void inject() {
        ((YLPointCardFragment_GeneratedInjector) generatedComponent()).injectYLPointCardFragment((YLPointCardFragment) this);
    }
}
