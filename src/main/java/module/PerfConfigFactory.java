package module;

import com.google.firebase.perf.config.a_2;

import provider.ValueProvider;

public final class PerfConfigFactory {

    private PerfConfigFactory() {
    }

    public static ValueProvider<a_2> create(PerfModule module) {
        return module::providesPerfConfig;
    }
}
