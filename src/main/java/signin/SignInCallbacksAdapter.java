/*
 * A concrete SignInCallbacks that ignores every callback, for use where a callback binder is
 * required but no result is acted on. Every method is final, so subclasses cannot override them; a
 * class that must react to results has to extend SignInCallbacksStub instead.
 */
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import connection.ConnectionOutcome;

public class SignInCallbacksAdapter extends SignInCallbacksStub
{
  @Override
  public final void onSaveComplete(Status status)
  {
  }

  @Override
  public final void onDisconnectComplete(Status status)
  {
  }

  @Override
  public final void onScopesComplete(ScopesResult scopesResult)
  {
  }

  @Override
  public final void onSignInComplete(ConnectionOutcome connectionResult, SignInResult result)
  {
  }

  @Override
  public final void onResolveAccountComplete(SignInResponse response)
  {
  }

  @Override
  public final void onSignInAccountComplete(Status status, GoogleSignInAccount account)
  {
  }
}
