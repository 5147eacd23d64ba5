/*
 * Builds the object graph that yields a PerformanceTracer from a PerfModule. The Builder requires
 * a module, and build passes it to the private constructor. The constructor calls initialize once,
 * which creates one provider per dependency from the module's factory classes. Only the tracer
 * provider is wrapped with CachedProvider.of; the other seven go to PerformanceTracerFactory as
 * created.
 */
package perf.inject;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import deferred.DeferredValue;

import di.CachedProvider;
import di.Checks;

import installations.InstallationsService;

import module.FirebaseFactory;
import module.GaugeManagerFactory;
import module.InstallationsFactory;
import module.PerfConfigFactory;
import module.PerfModule;
import module.RemoteConfigFactory;
import module.RemoteConfigManagerFactory;
import module.TransportProviderFactory;

import perf.PerformanceTracer;
import perf.PerformanceTracerFactory;

import provider.ValueProvider;

import transport.EventTransportFactory;

public final class DaggerPerfComponent implements PerfComponent {
    private ValueProvider<FirebaseApp> firebaseProvider;
    private ValueProvider<DeferredValue<RemoteConfigComponent>> remoteConfigProvider;
    private ValueProvider<InstallationsService> installationsProvider;
    private ValueProvider<DeferredValue<EventTransportFactory>> transportFactoryProvider;
    private ValueProvider<RemoteConfigManager> remoteConfigManagerProvider;
    private ValueProvider<ConfigResolver> perfConfigProvider;
    private ValueProvider<GaugeManager> gaugeManagerProvider;
    private ValueProvider<PerformanceTracer> performanceProvider;

    private void initialize(PerfModule module) {
        this.firebaseProvider = FirebaseFactory.create(module);
        this.remoteConfigProvider = RemoteConfigFactory.create(module);
        this.installationsProvider = InstallationsFactory.create(module);
        this.transportFactoryProvider = TransportProviderFactory.create(module);
        this.remoteConfigManagerProvider = RemoteConfigManagerFactory.create(module);
        this.perfConfigProvider = PerfConfigFactory.create(module);
        // The factory is kept in a local variable of its own type so the same object can be stored
        // in gaugeManagerProvider and passed straight to PerformanceTracerFactory.create.
        GaugeManagerFactory gaugeManagerFactory = GaugeManagerFactory.create(module);
        this.gaugeManagerProvider = gaugeManagerFactory;
        // Every other provider must be assigned before this line, because all of them are passed
        // in as arguments here.
        this.performanceProvider = CachedProvider.of(PerformanceTracerFactory.create(this.firebaseProvider,
                this.remoteConfigProvider, this.installationsProvider, this.transportFactoryProvider,
                this.remoteConfigManagerProvider, this.perfConfigProvider, gaugeManagerFactory));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public PerformanceTracer getPerformance() {
        return this.performanceProvider.get();
    }

    private DaggerPerfComponent(PerfModule module) {
        initialize(module);
    }

    public static final class Builder {
        private PerfModule module;

        private Builder() {
        }

        public PerfComponent build() {
            // Checks that module was set before the component is constructed.
            Checks.requireBuilderValue(this.module, PerfModule.class);
            return new DaggerPerfComponent(this.module);
        }

        public Builder module(PerfModule module) {
            // Checks.requireNonNull is applied before the value is stored, and the builder is
            // returned so calls can be chained.
            this.module = Checks.requireNonNull(module);
            return this;
        }
    }
}
