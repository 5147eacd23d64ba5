// Stand-in for the minified Remote Config component type (com.google.firebase.remoteconfig.c_2)
// that Firebase Performance's injector names as a provided type; nothing calls into it.
package com.google.firebase.remoteconfig;

public class c_2 {
}
