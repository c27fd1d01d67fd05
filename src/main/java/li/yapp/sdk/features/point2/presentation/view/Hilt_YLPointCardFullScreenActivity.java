/*
 * Injects a YLPointCardFullScreenActivity, which sits on top of YLSimpleToolbarActivity, from an
 * ActivityComponentManager. The manager is built lazily under componentLock and reused by every
 * later caller. Injection happens at the start of onCreate, and view models use the factory from
 * DefaultViewModelFactories when one is available.
 */
package li.yapp.sdk.features.point2.presentation.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import li.yapp.sdk.view.activity.YLSimpleToolbarActivity;

public abstract class Hilt_YLPointCardFullScreenActivity extends YLSimpleToolbarActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked read in activityComponentManager() sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    /**
     * Double-checked locking: only the first caller takes the lock, and the inner check prevents a
     * second manager when threads race.
     */
    public final ActivityComponentManager activityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A null factory from getActivityFactory falls back to the superclass.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate so injected fields are already set when the superclass's
        // onCreate executes.
        inject();
        super.onCreate(bundle);
    }

    /**
     * The cast fails with ClassCastException unless the runtime class is
     * YLPointCardFullScreenActivity.
     */
    public void inject() {
        ((YLPointCardFullScreenActivity_GeneratedInjector) generatedComponent()).injectYLPointCardFullScreenActivity((YLPointCardFullScreenActivity) this);
    }
}
