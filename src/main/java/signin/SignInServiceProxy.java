/*
 * Client side of SignInService: writes the request and the callbacks binder into a parcel and
 * sends it as transaction 12.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelHelper;
import binder.ServiceProxy;

public final class SignInServiceProxy extends ServiceProxy implements SignInService {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void signIn(ResolveAccountResponse request, SignInCallbacks callbacks) throws RemoteException {
        // The request is written before the callbacks binder, and the receiving side must read
        // them in this same order.
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeBinder(data, callbacks);
        // The remote service must map code 12 to its signIn handler.
        sendTransaction(12, data);
    }
}
