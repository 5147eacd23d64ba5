/*
 * Binder interface whose single call sends a ResolveAccountResponse together with a callbacks
 * binder that receives the results.
 */
package signin;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInService extends IInterface {
    void signIn(ResolveAccountResponse request, SignInCallbacks callbacks) throws RemoteException;
}
