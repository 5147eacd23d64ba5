// Stand-in for Google Sign-In's GoogleSignInOptions
// (com.google.android.gms.auth.api.signin.GoogleSignInOptions): the Play Games sign-in options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();
}
