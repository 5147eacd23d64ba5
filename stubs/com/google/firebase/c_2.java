// Stand-in for the Firebase SDK's minified com.google.firebase.c_2 (the Firebase app); Firebase is
// not served by Maven Central. Only the default app is used.
package com.google.firebase;

public class c_2 {
    private static final c_2 DEFAULT = new c_2();

    public static c_2 getInstance() {
        return DEFAULT;
    }
}
