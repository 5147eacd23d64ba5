/*
 * A single-method sink, so a lambda can serve as the configuration.
 */
package configuration;

import tracking.RequestMetric;

/**
 * Where the request metrics built under this configuration go.
 */
public interface MetricsConfig {
    void report(RequestMetric metric);
}
