// Stand-in for the sign-in API entry Auth: its GoogleSignInApi turns a sign-in activity result into
// a GoogleSignInResult.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
