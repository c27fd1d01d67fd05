/*
 * Hilt base of the application: it owns the singleton component and injects YLApplication at
 * startup. generatedComponent asks the manager, which calls the supplier once to build the
 * component around this application. onCreate casts that component to
 * YLApplication_GeneratedInjector, which SingletonC implements.
 */
package li.yapp.sdk.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for YLApplication. It owns the singleton component, built on first use around this
 * application, and injects YLApplication in onCreate.
 */
public abstract class Hilt_YLApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier runs only when the component is first requested, not at construction.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Binds this application as the application context for everything in the component.
            return DaggerYLApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_YLApplication.this))
                    .build();
        }
    });

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Injection runs before super.onCreate, so the subclass's onCreate already sees its fields.
    @Override
    public void onCreate() {
        ((YLApplication_GeneratedInjector) generatedComponent()).injectYLApplication((YLApplication) this);
        super.onCreate();
    }
}
