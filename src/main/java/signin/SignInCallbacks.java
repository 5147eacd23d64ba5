/*
 * Binder interface of six completion callbacks for sign-in operations. SignInCallbacksStub decodes
 * incoming transactions into these calls, and SignInServiceProxy sends an implementation as a
 * binder along with a sign-in request.
 */
package signin;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import connection.ConnectionOutcome;

public interface SignInCallbacks extends IInterface {
    void onSaveComplete(Status status);

    void onDisconnectComplete(Status status);

    void onScopesComplete(ScopesResult scopesResult);

    void onSignInComplete(ConnectionOutcome connectionResult, SignInResult result);

    void onResolveAccountComplete(SignInResponse response);

    void onSignInAccountComplete(Status status, GoogleSignInAccount account);
}
