/*
 * Opens the Play Games sign-in screen through a client built from the application context;
 * initialize must run before signIn or openScreen use that client.
 */
package account;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Opens the Play Games sign-in screen while no account is signed in: nobody signed in after it
 * means the user declined it, and a resume does not open it again until an account has signed in.
 * The screen's result comes back to the activity's onActivityResult under RC_SIGN_IN.
 */
public class SignInManager {

    public static final int RC_SIGN_IN = 1000;

    private final Context context;
    private GoogleSignInClient signInClient;
    /**
     * True after signIn opened the screen and no account has appeared since; openScreen alone
     * never sets it.
     */
    private boolean screenOpened;

    public SignInManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initialize() {
        signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    public void signIn(Activity activity) {
        // Example: the first resume with no account opens the screen and sets the flag, and a
        // resume after a decline does nothing. Once an account exists the flag clears, so a later
        // sign-out lets the screen open again.
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            screenOpened = false;
        } else if (!screenOpened) {
            screenOpened = true;
            openScreen(activity);
        }
    }

    /** Opens the sign-in screen, declined before or not. */
    public void openScreen(Activity activity) {
        activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }
}
