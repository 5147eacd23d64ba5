package module;

import com.google.firebase.perf.session.gauges.GaugeManager;

import provider.ValueProvider;

/**
 * Adapts PerfModule to a ValueProvider of GaugeManager. get asks the module each time, so every
 * call yields a new GaugeManager unless a caching provider wraps this one.
 */
public final class GaugeManagerFactory implements ValueProvider<GaugeManager> {
    private final PerfModule module;

    private GaugeManagerFactory(PerfModule module) {
        this.module = module;
    }

    public static GaugeManagerFactory create(PerfModule module) {
        return new GaugeManagerFactory(module);
    }

    @Override
    public GaugeManager get() {
        return this.module.providesGaugeManager();
    }
}
