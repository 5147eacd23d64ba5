// Stand-in for the minified sign-in API entry (k0.a_2, Auth; its field b is the Google Sign-In API):
// a(Intent) turns a sign-in activity result into a m0.b_2 result.
package k0;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import m0.b_2;

public final class a_2 {

    public static final a_2 b = new a_2();

    private a_2() {
    }

    /** Success with the account a test signed in, else SIGN_IN_REQUIRED. */
    public b_2 a(Intent data) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        if (account != null) {
            return new b_2(account, Status.RESULT_SUCCESS);
        }
        return new b_2(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
    }
}
