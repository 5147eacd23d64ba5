// Stand-in for Firebase Performance's com.google.firebase.perf.config.RemoteConfigManager; only
// handed on by the performance module.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
