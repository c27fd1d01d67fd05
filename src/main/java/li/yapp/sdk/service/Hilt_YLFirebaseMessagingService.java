/*
 * Base service that sets up Hilt injection for YLFirebaseMessagingService. onCreate calls inject,
 * which gets the component from a lazily created ServiceComponentManager and passes the subclass
 * to YLFirebaseMessagingService_GeneratedInjector. The manager is created once under
 * componentManagerLock, and componentManager and generatedComponent both go through
 * lazyComponentManager.
 */
package li.yapp.sdk.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for YLFirebaseMessagingService. inject() casts this to that subclass.
 */
public abstract class Hilt_YLFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked first check in lazyComponentManager sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    // Injection runs before super.onCreate, so the fields are set before any message or token arrives.
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /**
     * Called by lazyComponentManager under the lock; each call makes a new manager for this
     * service.
     */
    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    // Lazily creates the componentManager on first use; the inner check keeps it single.
    public final ServiceComponentManager lazyComponentManager() {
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

    public void inject() {
        ((YLFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectYLFirebaseMessagingService((YLFirebaseMessagingService) this);
    }
}
