package module;

import com.google.firebase.perf.config.ConfigResolver;

import provider.ValueProvider;

/**
 * Exposes PerfModule's ConfigResolver method as a provider through a method reference; each get
 * builds a new ConfigResolver.
 */
public final class PerfConfigFactory {

    private PerfConfigFactory() {
    }

    public static ValueProvider<ConfigResolver> create(PerfModule module) {
        return module::providesPerfConfig;
    }
}
