/*
 * Base activity that injects YLWelcomeActivity through a Hilt activity component, and creates the
 * component manager lazily under double-checked locking. Injection happens in onCreate before the
 * superclass call. The default ViewModel factory prefers the one Hilt supplies for this activity.
 */
package li.yapp.sdk.features.introduction.presentation.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLWelcomeActivity extends FragmentActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;

    /**
     * Lock object for the one-time creation of componentManager.
     */
    public final Object componentManagerLock = new Object();

    // Injection runs before super.onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Running this first means injected fields are already set while FragmentActivity.onCreate
        // restores fragments and saved state.
        inject();
        super.onCreate(savedInstanceState);
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Lazily creates the componentManager on first use.
    public final ActivityComponentManager lazyComponentManager() {
        // Unlocked fast path, which is safe because the field is volatile; the inner check stops
        // two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        ViewModelProvider.Factory hiltViewModelFactory = DefaultViewModelFactories.getActivityFactory(this);
        if (hiltViewModelFactory != null) {
            // Used only when getActivityFactory returns null; otherwise the factory from the
            // superclass applies.
            return hiltViewModelFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * Requires this object to be a YLWelcomeActivity, because the cast throws ClassCastException
     * for any other subclass.
     */
    public void inject() {
        ((YLWelcomeActivity_GeneratedInjector) generatedComponent()).injectYLWelcomeActivity((YLWelcomeActivity) this);
    }
}
