package perf;

import com.google.firebase.c_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.a_2;
import com.google.firebase.perf.session.gauges.GaugeManager;

import deferred.DeferredValue;
import installations.InstallationsService;
import provider.ValueProvider;
import transport.EventTransportFactory;

/**
 * Makes a new tracer from the current values of its providers each time it is asked.
 */
public final class PerformanceTracerFactory {

    private PerformanceTracerFactory() {
    }

    public static ValueProvider<PerformanceTracer> create(ValueProvider<c_2> firebaseApp,
            ValueProvider<DeferredValue<com.google.firebase.remoteconfig.c_2>> remoteConfig,
            ValueProvider<InstallationsService> installations,
            ValueProvider<DeferredValue<EventTransportFactory>> transportFactory,
            ValueProvider<RemoteConfigManager> remoteConfigManager, ValueProvider<a_2> perfConfig,
            ValueProvider<GaugeManager> gaugeManager) {
        return () -> new PerformanceTracer(firebaseApp.get(), remoteConfig.get(), installations.get(),
                transportFactory.get(), remoteConfigManager.get(), perfConfig.get(), gaugeManager.get());
    }
}
