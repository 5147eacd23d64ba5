/*
 * Reads the games clients from AccountManager on every call, so it sees a sign-in that happens
 * after construction. A null leaderboards client or account means not signed in. In that case
 * showLeaderboard sends the user to SignInManager's screen, while submitScore and
 * unlockAchievement drop their request. Only the leaderboard screen reports back, to the activity
 * under RC_LEADERBOARD; score and unlock calls register no result listener.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;


import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.pelvolio.guesstheimage.GuessTheImage;

/**
 * Play Games leaderboard, score and achievements of the signed-in account, and the rating screen.
 * Without a signed-in account the leaderboard opens the sign-in screen and the other games calls do
 * nothing.
 */
public class Analytics {

    /** The leaderboard screen's result; anything but RESULT_OK restarts the sign-in. */
    public static final int RC_LEADERBOARD = 987;

    private final Context context;
    private final AccountManager accountManager;

    public Analytics(Context context, AccountManager accountManager) {
        // The application context is kept so this long-lived object holds no activity.
        this.context = context.getApplicationContext();
        this.accountManager = accountManager;
    }

    public void showLeaderboard(Activity activity, String leaderboardId) {
        LeaderboardsClient leaderboardsClient = accountManager.getLeaderboardsClient();
        if (leaderboardsClient == null) {
            GuessTheImage.getInstance().getComponent().getSignInManager().openScreen(activity);
        } else {
            // The leaderboard intent arrives asynchronously on a listener tied to the activity; a
            // failed lookup opens nothing.
            leaderboardsClient.getLeaderboardIntent(leaderboardId)
                    .addOnSuccessListener(activity, intent -> activity.startActivityForResult(intent, RC_LEADERBOARD));
        }
    }

    public void submitScore(String leaderboardId, long score) {
        LeaderboardsClient leaderboardsClient = accountManager.getLeaderboardsClient();
        if (leaderboardsClient != null) {
            leaderboardsClient.submitScore(leaderboardId, score);
        }
    }

    public void unlockAchievement(String achievementId) {
        GoogleSignInAccount account = accountManager.getSignInAccount();
        if (account != null) {
            // An achievements client is built on each call from the stored account and the
            // application context.
            Games.getAchievementsClient(context, account).unlock(achievementId);
        }
    }

    /** Opens the app's store page, where the user rates it. */
    public void showRateDialog(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
