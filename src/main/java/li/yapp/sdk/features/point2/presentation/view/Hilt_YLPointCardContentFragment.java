/*
 * Injects a YLPointCardContentFragment from a lazily built FragmentComponentManager the first time
 * the fragment attaches. Either onAttach overload wraps the host context in a
 * FragmentContextWrapper, stores it and then calls inject(). inject() casts generatedComponent()
 * to the injector interface. getContext() and onGetLayoutInflater() then hand out fragment-bound
 * contexts, and view models come from the DefaultViewModelFactories factory when one exists.
 */
package li.yapp.sdk.features.point2.presentation.view;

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

public abstract class Hilt_YLPointCardContentFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach and never reset, so it also marks that inject() has already run.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so a thread passing the unlocked null check also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    /**
     * Double-checked locking: later calls skip the lock, and the second check stops two racing
     * threads from each creating a manager.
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // Only a repeat attach can clear the flag, and only when FragmentComponentManager.findActivity of the
        // existing wrapper is not the new activity.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            sameActivity = false;
        }
        // Fails with this message on a reattach to another activity, because the stored wrapper
        // was built from the first one.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.contextWrapper == null) {
            // Stored before inject() so getContext() already returns the wrapper during injection.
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
        // Reads only the stored wrapper, so it returns null before the first attach rather than
        // the host context.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call rewraps the parent inflater's context with this fragment, so inflated views
        // get a fragment-bound context.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    /**
     * The cast holds only when the concrete class is YLPointCardContentFragment; any other
     * subclass throws ClassCastException.
     */
    public void inject() {
        ((YLPointCardContentFragment_GeneratedInjector) generatedComponent()).injectYLPointCardContentFragment((YLPointCardContentFragment) this);
    }
}
