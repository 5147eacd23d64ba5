// Stand-in for Firebase Performance's com.google.firebase.perf.session.gauges.GaugeManager; only
// handed on by the performance module.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
}
