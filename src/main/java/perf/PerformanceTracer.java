/*
 * Gives out named performance traces through a single tracer for the default Firebase app.
 * getInstance builds a performance component around a PerfModule for that app the first time it is
 * called, keeps the tracer the component returns, and gives back that same object afterwards.
 * newTrace needs none of the values the constructor receives.
 */
package perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import deferred.DeferredValue;
import installations.InstallationsService;
import module.PerfModule;
import perf.inject.DaggerPerfComponent;
import transport.EventTransportFactory;

/**
 * Starting point of performance tracing: hands out named traces.
 */
public class PerformanceTracer {
    /**
     * Null until the first getInstance call; guarded by the class lock that getInstance holds.
     */
    private static PerformanceTracer instance;

    /**
     * Made by the performance component from its module's values; a trace needs none of them here.
     */
    public PerformanceTracer(FirebaseApp firebaseApp, DeferredValue<RemoteConfigComponent> remoteConfig,
            InstallationsService installations, DeferredValue<EventTransportFactory> transportFactory,
            RemoteConfigManager remoteConfigManager, ConfigResolver perfConfig, GaugeManager gaugeManager) {
    }

    /**
     * The tracer of the default Firebase app, made by the performance component on first use.
     */
    public static synchronized PerformanceTracer getInstance() {
        if (instance == null) {
            // Only the first call reaches this line, because the method is synchronized and the
            // field is set before the lock is released, so concurrent first callers still get one
            // tracer.
            instance = DaggerPerfComponent.builder().module(new PerfModule(FirebaseApp.getInstance())).build()
                    .getPerformance();
        }
        return instance;
    }

    public Trace newTrace(String name) {
        // Each call gives a new, separate Trace, so two calls with the same name give two objects.
        return new Trace(name);
    }
}
