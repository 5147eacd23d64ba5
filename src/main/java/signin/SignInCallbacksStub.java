/*
 * Receives binder transactions for the sign-in callbacks and turns each known code into a call on
 * the matching SignInCallbacks method. It leaves the method bodies to subclasses.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import binder.BinderStub;
import binder.ParcelHelper;
import connection.ConnectionOutcome;

public abstract class SignInCallbacksStub
  extends BinderStub
  implements SignInCallbacks
{
  public SignInCallbacksStub()
  {
    super("com.google.android.gms.signin.internal.ISignInCallbacks");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
  {
    switch (code)
    {
    default:
      return false;
    case 3:
      onSignInComplete(ParcelHelper.readParcelable(data, ConnectionOutcome.CREATOR), ParcelHelper.readParcelable(data, SignInResult.CREATOR));
      break;
    case 4:
      onSaveComplete(ParcelHelper.readParcelable(data, Status.CREATOR));
      break;
    case 6:
      onDisconnectComplete(ParcelHelper.readParcelable(data, Status.CREATOR));
      break;
    case 7:
      onSignInAccountComplete(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR));
      break;
    case 8:
      onResolveAccountComplete(ParcelHelper.readParcelable(data, SignInResponse.CREATOR));
      break;
    case 9:
      // As the last case, it leaves the switch without a break and reaches the reply below.
      onScopesComplete(ParcelHelper.readParcelable(data, ScopesResult.CREATOR));
    }
    reply.writeNoException();
    return true;
  }
}
