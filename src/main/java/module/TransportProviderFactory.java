package module;

import deferred.DeferredValue;
import transport.EventTransportFactory;

import provider.ValueProvider;

/**
 * The provider's get gives a DeferredValue whose own get constructs an EventTransportFactory, so
 * nothing is built until that second call.
 */
public final class TransportProviderFactory {

    private TransportProviderFactory() {
    }

    public static ValueProvider<DeferredValue<EventTransportFactory>> create(PerfModule module) {
        return module::providesTransportFactory;
    }
}
