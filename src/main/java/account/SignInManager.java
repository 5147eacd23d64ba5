package account;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Opens the Play Games sign-in screen while no account is signed in. The screen's result comes
 * back to the activity's onActivityResult under RC_SIGN_IN.
 */
public class SignInManager {

    public static final int RC_SIGN_IN = 1000;

    private final Context context;
    private GoogleSignInClient signInClient;

    public SignInManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initialize() {
        signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    public void signIn(Activity activity) {
        if (GoogleSignIn.getLastSignedInAccount(activity) == null) {
            activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }
}
