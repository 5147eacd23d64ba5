// Stand-in for Firebase Performance's minified com.google.firebase.perf.config.a_2 (its config
// resolver); only handed on by the performance module.
package com.google.firebase.perf.config;

public class a_2 {
}
