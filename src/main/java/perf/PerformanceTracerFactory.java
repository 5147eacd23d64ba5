/*
 * Wraps the tracer's constructor in a ValueProvider for the dependency graph. The returned
 * provider keeps nothing between calls: every get asks each of the seven providers again and
 * builds a fresh tracer, so two get calls give two distinct tracers. Any caching has to happen in
 * the caller, as PerformanceTracer.getInstance does with its static field.
 */
package perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import deferred.DeferredValue;
import installations.InstallationsService;
import provider.ValueProvider;
import transport.EventTransportFactory;

/**
 * Makes a new tracer from the current values of its providers each time it is asked.
 */
public final class PerformanceTracerFactory {

    /**
     * Private so that only the static create method is used.
     */
    private PerformanceTracerFactory() {
    }

    public static ValueProvider<PerformanceTracer> create(ValueProvider<FirebaseApp> firebaseApp,
            ValueProvider<DeferredValue<RemoteConfigComponent>> remoteConfig,
            ValueProvider<InstallationsService> installations,
            ValueProvider<DeferredValue<EventTransportFactory>> transportFactory,
            ValueProvider<RemoteConfigManager> remoteConfigManager, ValueProvider<ConfigResolver> perfConfig,
            ValueProvider<GaugeManager> gaugeManager) {
        // The providers are read here, inside get, not when create runs, so each tracer gets
        // whatever values they hold at that moment.
        return () -> new PerformanceTracer(firebaseApp.get(), remoteConfig.get(), installations.get(),
                transportFactory.get(), remoteConfigManager.get(), perfConfig.get(), gaugeManager.get());
    }
}
