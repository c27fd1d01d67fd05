/*
 * Adds component-based injection to a DialogFragment for YLNotificationDialogFragment. A
 * FragmentComponentManager is created on first use under componentLock and then shared. Either
 * onAttach overload wraps the host context once in a FragmentContextWrapper and runs inject().
 * getContext() and onGetLayoutInflater() hand out fragment-bound contexts, and view models come
 * from DefaultViewModelFactories when it offers a factory.
 */
package li.yapp.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLNotificationDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Null before the first attach; because it is never cleared, its null check limits inject() to
     * one call per instance.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the lock-free read in fragmentComponentManager() never sees a partly built
     * manager.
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
     * Only the first caller enters the lock, and the second null check there keeps a racing thread
     * from creating a second manager.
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
     * Overridable point where the manager is built, so a subclass can replace it.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A null factory from getFragmentFactory falls back to DialogFragment's default.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // sameActivity becomes false only on a repeat attach where FragmentComponentManager.findActivity of
        // the stored wrapper is not the given activity.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            sameActivity = false;
        }
        // Rejects a reattach to a different activity with this message instead of silently keeping
        // objects injected for the first one.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.contextWrapper == null) {
            // Assigned before inject() so getContext() already yields the wrapper while injection
            // runs.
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
        // Gives null until attach has run, because it ignores the superclass context and reads
        // only the stored wrapper.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the parent inflater's context with this fragment on every call, so views inflated
        // for the dialog get a fragment-bound context.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    /**
     * Valid only when the runtime class is YLNotificationDialogFragment; any other subclass throws
     * ClassCastException on the cast.
     */
    public void inject() {
        ((YLNotificationDialogFragment_GeneratedInjector) generatedComponent()).injectYLNotificationDialogFragment((YLNotificationDialogFragment) this);
    }
}
