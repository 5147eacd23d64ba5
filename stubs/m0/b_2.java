// Stand-in for the minified Google Sign-In result (m0.b_2, GoogleSignInResult): a() the account,
// b() whether sign-in succeeded, V() the status.
package m0;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class b_2 {

    private final GoogleSignInAccount account;
    private final Status status;

    public b_2(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public GoogleSignInAccount a() {
        return account;
    }

    public boolean b() {
        return status.isSuccess();
    }

    public Status V() {
        return status;
    }
}
