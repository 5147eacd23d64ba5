/*
 * Tests the sign-in parcelables and the binder glue between the sign-in callbacks and the service.
 * Each parcelable is written, read back through its creator and written again, and the two byte
 * arrays must match. A callbacks stub is fed hand-built transactions and must dispatch each one to
 * the matching callback. The service proxy is run against a fake binder that decodes what it
 * sends.
 */
package signin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import binder.ParcelHelper;
import common.AccountAccessRequest;
import connection.ConnectionOutcome;

@RunWith(RobolectricTestRunner.class)
public class SignInParcelsTest {
    /**
     * Interface token that must start every transaction sent to the callbacks stub.
     */
    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";

    /**
     * Marshals the value into raw parcel bytes and recycles the parcel, so results from different
     * parcels can be compared as plain arrays.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] data = parcel.marshall();
        parcel.recycle();
        return data;
    }

    /** Reads the value back through its creator and checks it writes the very same bytes again. */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        byte[] data = bytes(value);
        Parcel parcel = Parcel.obtain();
        // Unmarshalling leaves the position at the end of the data, hence the rewind before
        // reading.
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Byte equality checks every parcelled field at once, without relying on equals in the
        // parcelable types.
        assertArrayEquals(data, bytes(copy));
        return copy;
    }

    @Test
    public void parcelsRoundTripFieldByField() {
        roundTrip(new ResolveAccountResponse(new AccountAccessRequest(new Account("a@b.c", "com.google"))),
                ResolveAccountResponse.CREATOR);
        ScopesResult scopes = roundTrip(new ScopesResult(Arrays.asList("email", "profile"), "code"), ScopesResult.CREATOR);
        // The copies must still map to the shared Status constants, compared by identity. Scopes
        // with a code give RESULT_SUCCESS. Empty scopes and SignInResult(2, 1, null) give
        // RESULT_CANCELED. The default SignInResult gives RESULT_SUCCESS.
        assertSame(Status.RESULT_SUCCESS, scopes.getStatus());
        assertSame(Status.RESULT_CANCELED, roundTrip(new ScopesResult(null, null), ScopesResult.CREATOR).getStatus());
        assertSame(Status.RESULT_CANCELED, roundTrip(new SignInResult(2, 1, null), SignInResult.CREATOR).getStatus());
        assertSame(Status.RESULT_SUCCESS, roundTrip(new SignInResult(), SignInResult.CREATOR).getStatus());
        roundTrip(new SignInResponse(0), SignInResponse.CREATOR);
    }

    @Test
    public void callbacksStubTurnsTransactionsIntoCallbacks() throws Exception {
        List<Object> calls = new ArrayList<>();
        // Each callback records its argument, so the index in calls shows which transactions
        // arrived and in what order.
        SignInCallbacksStub stub = new SignInCallbacksStub() {
            public void onSaveComplete(Status status) { calls.add(status); }
            public void onDisconnectComplete(Status status) { calls.add(status); }
            public void onScopesComplete(ScopesResult scopesResult) { calls.add(scopesResult); }
            public void onSignInComplete(ConnectionOutcome connectionResult, SignInResult result) { calls.add(result); }
            public void onResolveAccountComplete(SignInResponse response) { calls.add(response); }
            public void onSignInAccountComplete(Status status, GoogleSignInAccount account) {
                calls.add(account);
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        // Code 8 carries a single SignInResponse, expected at onResolveAccountComplete.
        ParcelHelper.writeParcelable(data, new SignInResponse(0));
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(8, data, reply, 0));
        // This throws if the stub wrote an exception into the reply instead of the no-exception
        // header.
        reply.readException();
        assertArrayEquals(bytes(new SignInResponse(0)), bytes((SignInResponse) calls.get(0)));

        data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        ParcelHelper.writeParcelable(data, Status.RESULT_SUCCESS);
        // Code 7 carries a Status followed by an account, expected at onSignInAccountComplete,
        // which records only the account.
        ParcelHelper.writeParcelable(data, new GoogleSignInAccount("player@example.com"));
        assertTrue(stub.transact(7, data, Parcel.obtain(), 0));
        assertNotNull(calls.get(1));

        data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        reply = Parcel.obtain();
        // Code 5 with only the token is not handled: transact returns false, the reply stays empty
        // and no callback runs, so calls keeps its two entries.
        assertFalse(stub.transact(5, data, reply, 0));
        assertEquals(0, reply.dataSize());
        assertEquals(2, calls.size());
    }

    @Test
    public void serviceProxySendsRequestAndCallbacksAsTransaction12() throws Exception {
        Object[] received = new Object[3];
        // The fake service checks the service interface token, then reads the request and the
        // callbacks binder in the order signIn must write them.
        IBinder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
                received[0] = code;
                received[1] = ParcelHelper.readParcelable(data, ResolveAccountResponse.CREATOR);
                received[2] = data.readStrongBinder();
                reply.writeNoException();
                return true;
            }
        };
        SignInCallbacksAdapter callbacks = new SignInCallbacksAdapter();
        // A request whose AccountAccessRequest holds a null account must still arrive byte for
        // byte.
        ResolveAccountResponse request = new ResolveAccountResponse(new AccountAccessRequest(null));
        new SignInServiceProxy(service).signIn(request, callbacks);
        assertEquals(12, received[0]);
        assertArrayEquals(bytes(request), bytes((Parcelable) received[1]));
        // The same instance arrives because both ends live in this process, so readStrongBinder
        // yields the local binder itself.
        assertSame(callbacks.asBinder(), received[2]);
    }
}
