package module;

import com.google.firebase.perf.config.RemoteConfigManager;

import provider.ValueProvider;

/**
 * Exposes PerfModule's RemoteConfigManager method as a provider through a method reference; each
 * get builds a new manager.
 */
public final class RemoteConfigManagerFactory {

    private RemoteConfigManagerFactory() {
    }

    public static ValueProvider<RemoteConfigManager> create(PerfModule module) {
        return module::providesRemoteConfigManager;
    }
}
