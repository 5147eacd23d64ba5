/*
 * Exposes the PerformanceTracer that DaggerPerfComponent builds; getPerformance is declared never
 * to return null.
 */
package perf.inject;

import androidx.annotation.NonNull;

import perf.PerformanceTracer;

public interface PerfComponent {
    @NonNull
    PerformanceTracer getPerformance();
}
