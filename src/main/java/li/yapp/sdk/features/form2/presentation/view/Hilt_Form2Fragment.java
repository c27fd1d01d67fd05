/*
 * Base fragment that wires Form2Fragment into a Hilt fragment component. On the first attach it
 * wraps the host context and then injects the fragment's dependencies through that component. The
 * component manager is created lazily under double-checked locking, and generatedComponent, inject
 * and both onAttach overloads reach the component through it. getContext returns only the wrapped
 * context, and the layout inflater and the default ViewModel factory are also routed through Hilt.
 */
package li.yapp.sdk.features.form2.presentation.view;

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

public abstract class Hilt_Form2Fragment extends Fragment implements GeneratedComponentManager {
    // Lazily created manager of the fragment component.
    public volatile FragmentComponentManager componentManager;

    // Context wrapper handed out by getContext(), created on first attach.
    public ContextWrapper componentContext;
    /**
     * Guards the creation of componentManager so that concurrent first calls build only one
     * manager.
     */
    public final Object componentManagerLock = new Object();

    public Hilt_Form2Fragment() {
        super();
    }
    /**
     * Provide the cached Fragment Component Manager.
     * This manager knows how to generate a Fragment Component.
     *
     * @return The Fragment Component Manager.
     */
    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /**
     * Create the FragmentComponentManager.
     *
     * @return The FragmentComponentManager used to manage the Fragment Component.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(/* fragment= */ this);
    }

    // Lazily creates the componentManager on first use.
    public final FragmentComponentManager lazyComponentManager() {
        // The first check runs without the lock to keep the common path cheap, and the volatile
        // field makes the published manager visible to other threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock, because another thread may have created the
                // manager between the first check and taking the lock.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory hiltViewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // When getFragmentFactory returns null, the fragment falls back to the factory from its
        // superclass.
        if (hiltViewModelFactory != null) {
            return hiltViewModelFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public Context getContext() {
        // Stays null until the first onAttach sets componentContext, even though the superclass
        // tracks its own context.
        return componentContext;
    }

    public Hilt_Form2Fragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check means wrapping and injection happen once per instance, whichever onAttach
        // overload runs first.
        if (componentContext == null) {
            // Uses super.getContext because this class overrides getContext to return
            // componentContext, which is still null here.
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context in a FragmentContextWrapper tied to this fragment, so
        // views inflated through it receive that wrapper as their context.
        return LayoutInflater.from(new FragmentContextWrapper(superLayoutInflater, this));
    }

    /**
     * Requires this object to be a Form2Fragment, because the cast throws ClassCastException for
     * any other subclass.
     */
    public void inject() {
        ((Form2Fragment_GeneratedInjector) generatedComponent()).injectForm2Fragment((Form2Fragment) this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to a different activity from the one behind its
        // wrapped context, for example a retained fragment moving to a new activity.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Does the same one-time wrap and inject as the Context overload, and runs only if that
        // overload has not already done it.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

}
