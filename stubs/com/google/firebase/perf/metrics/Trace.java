// Stand-in for Firebase Performance's com.google.firebase.perf.metrics.Trace: a named trace that
// is started and stopped and reports nowhere.
package com.google.firebase.perf.metrics;

public class Trace {
    public Trace(String name) {
    }

    public void start() {
    }

    public void stop() {
    }
}
