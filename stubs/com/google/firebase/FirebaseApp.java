// Stand-in for the Firebase SDK's FirebaseApp; Firebase is not served by Maven Central. Only the
// default app is used.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    /**
     * Never throws here; Firebase throws IllegalStateException when the default app was not
     * initialized.
     */
    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
