package module;

import com.google.firebase.FirebaseApp;

import provider.ValueProvider;

/**
 * Wraps PerfModule's Firebase app as a ValueProvider through a method reference that asks the
 * module on every get.
 */
public final class FirebaseFactory {

    private FirebaseFactory() {
    }

    public static ValueProvider<FirebaseApp> create(PerfModule module) {
        return module::providesFirebaseApp;
    }
}
