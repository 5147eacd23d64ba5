/*
 * Every method except providesFirebaseApp builds a new object per call. The two that return a
 * DeferredValue build their object only when get is called, and again anew on each get. The
 * methods are package-private and are reached through this package's factory classes, which wrap
 * them as ValueProviders. Passing such a factory to CachedProvider.of is what yields one shared
 * instance.
 */
package module;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import deferred.DeferredValue;
import installations.InstallationsService;
import transport.EventTransportFactory;

/**
 * Provides what the performance tracer is built from, for one Firebase app.
 */
public class PerfModule {
    private final FirebaseApp firebaseApp;

    public PerfModule(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    FirebaseApp providesFirebaseApp() {
        return this.firebaseApp;
    }

    DeferredValue<RemoteConfigComponent> providesRemoteConfig() {
        return RemoteConfigComponent::new;
    }

    InstallationsService providesInstallations() {
        return new InstallationsService();
    }

    DeferredValue<EventTransportFactory> providesTransportFactory() {
        return EventTransportFactory::new;
    }

    RemoteConfigManager providesRemoteConfigManager() {
        return new RemoteConfigManager();
    }

    ConfigResolver providesPerfConfig() {
        return new ConfigResolver();
    }

    GaugeManager providesGaugeManager() {
        return new GaugeManager();
    }
}
