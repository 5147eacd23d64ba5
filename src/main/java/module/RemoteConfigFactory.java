package module;

import deferred.DeferredValue;

import provider.ValueProvider;

public final class RemoteConfigFactory {

    private RemoteConfigFactory() {
    }

    public static ValueProvider<DeferredValue<com.google.firebase.remoteconfig.c_2>> create(PerfModule module) {
        return module::providesRemoteConfig;
    }
}
