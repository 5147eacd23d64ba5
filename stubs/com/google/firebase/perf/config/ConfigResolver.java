// Stand-in for Firebase Performance's ConfigResolver; only handed on by the performance module.
package com.google.firebase.perf.config;

public class ConfigResolver {
}
