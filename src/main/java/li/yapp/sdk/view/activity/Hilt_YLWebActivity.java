/*
 * Gives YLWebActivity its Hilt injection: onCreate calls inject, which takes the activity
 * component from generatedComponent, casts it to YLWebActivity_GeneratedInjector and passes this
 * activity in. The component lives in one ActivityComponentManager. lazyComponentManager builds
 * that manager on first need, and componentManager, generatedComponent and inject all share it.
 * ViewModels built with the default factory go through Hilt's factory whenever Hilt supplies one.
 */
package li.yapp.sdk.view.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import li.yapp.sdk.view.YLSupportFragmentActivity;

/**
 * Base class for YLWebActivity. inject() casts this to that subclass.
 */
public abstract class Hilt_YLWebActivity extends YLSupportFragmentActivity implements GeneratedComponentManager<Object> {
    /**
     * Null until the first lazyComponentManager call; volatile so a thread reading it outside the
     * lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Shared monitor that guards the single creation of componentManager.
     */
    public final Object componentManagerLock = new Object();

    // Injection runs before super.onCreate, which can restore fragments that use injected fields.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /**
     * Called by lazyComponentManager under the lock; overriding it changes the manager that every
     * injection goes through.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Lazily creates the componentManager on first use; the inner check keeps it single.
    public final ActivityComponentManager lazyComponentManager() {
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
        // Every call asks the same manager, so repeated calls return the component it already
        // holds.
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // When Hilt has no factory, the activity keeps the superclass default factory.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    /**
     * A component that does not implement YLWebActivity_GeneratedInjector fails here with
     * ClassCastException, inside onCreate and before any view exists.
     */
    public void inject() {
        ((YLWebActivity_GeneratedInjector) generatedComponent()).injectYLWebActivity((YLWebActivity) this);
    }
}
