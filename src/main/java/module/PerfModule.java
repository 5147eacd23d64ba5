package module;

import com.google.firebase.c_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.a_2;
import com.google.firebase.perf.session.gauges.GaugeManager;

import deferred.DeferredValue;
import installations.InstallationsService;
import transport.EventTransportFactory;

/**
 * Provides what the performance tracer is built from, for one Firebase app.
 */
public class PerfModule {
    private final c_2 firebaseApp;

    public PerfModule(c_2 firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    c_2 providesFirebaseApp() {
        return this.firebaseApp;
    }

    DeferredValue<com.google.firebase.remoteconfig.c_2> providesRemoteConfig() {
        return com.google.firebase.remoteconfig.c_2::new;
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

    a_2 providesPerfConfig() {
        return new a_2();
    }

    GaugeManager providesGaugeManager() {
        return new GaugeManager();
    }
}
