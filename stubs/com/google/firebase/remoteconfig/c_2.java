// Stand-in for the Firebase SDK's minified com.google.firebase.remoteconfig.c_2 (the Remote Config
// component); only handed on by the performance module.
package com.google.firebase.remoteconfig;

public class c_2 {
}
