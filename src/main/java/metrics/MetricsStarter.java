/*
 * RequestCallback whose constructor creates a RequestMetricBuilder from the given config and keeps
 * no state of its own.
 */
package metrics;

import callbacks.RequestCallback;
import configuration.MetricsConfig;
import timing.Timer;
import tracking.RequestMetricBuilder;

public class MetricsStarter implements RequestCallback {
    public MetricsStarter(RequestCallback delegate, MetricsConfig config, Timer timer, long rootTraceStart) {
        RequestMetricBuilder.create(config);
    }
}
