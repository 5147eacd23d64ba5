package module;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import deferred.DeferredValue;

import provider.ValueProvider;

/**
 * Two levels of laziness: the provider's get yields a DeferredValue, and only that value's get
 * creates a RemoteConfigComponent.
 */
public final class RemoteConfigFactory {

    private RemoteConfigFactory() {
    }

    public static ValueProvider<DeferredValue<RemoteConfigComponent>> create(PerfModule module) {
        return module::providesRemoteConfig;
    }
}
