// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin.GoogleSignIn):
// no Google account on this machine, so no one is signed in until a test calls signInForTest.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    private static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    /** Signs the given account in, as if the user had picked it in the sign-in screen. */
    public static GoogleSignInAccount signInForTest(String email) {
        signedInAccount = new GoogleSignInAccount(email);
        return signedInAccount;
    }

    /**
     * The options are ignored in this stub.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }
}
