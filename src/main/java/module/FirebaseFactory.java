package module;

import com.google.firebase.c_2;

import provider.ValueProvider;

public final class FirebaseFactory {

    private FirebaseFactory() {
    }

    public static ValueProvider<c_2> create(PerfModule module) {
        return module::providesFirebaseApp;
    }
}
