// Stand-in for the Google Sign-In API that Auth.GoogleSignInApi holds.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    /** Success with the account a test signed in, else SIGN_IN_REQUIRED. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // Ignores the intent; the real API reads the result from it.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        if (account != null) {
            return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }
        return new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
    }
}
