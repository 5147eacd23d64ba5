/*
 * Holds the Play Games sign-in client, the signed-in account and the games, players and
 * leaderboards clients made for that account. initialize builds the sign-in client and must run
 * before signInSilently, which reads it. A successful silent sign-in stores the account and then
 * builds each client from it. The setters let other code store them the same way after the sign-in
 * screen. Until one of these paths runs, the getters return null, and Analytics treats a null
 * leaderboards client or account as not signed in.
 */
package account;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;

/**
 * The Play Games account and its clients. They are set by a silent sign-in or, after the sign-in
 * screen, by the activity's result handling.
 */
public class AccountManager {

    private GoogleSignInClient signInClient;
    private GoogleSignInAccount signInAccount;
    private GamesClient gamesClient;
    private PlayersClient playersClient;
    private LeaderboardsClient leaderboardsClient;

    public void initialize(Activity activity) {
        // Built with the same default games options that SignInManager uses for its own client.
        signInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    /** Signs the last account in without showing anything; nothing changes when none can be. */
    public void signInSilently(Activity activity) {
        // The listener is bound to the activity, so it is dropped if the activity stops before the
        // task completes; a failed task leaves every field as it was.
        signInClient.silentSignIn().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult();
                setSignInAccount(account);
                setGamesClient(Games.getGamesClient(activity, account));
                setPlayersClient(Games.getPlayersClient(activity, account));
                setLeaderboardsClient(Games.getLeaderboardsClient(activity, account));
            }
        });
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }

    public void setSignInAccount(GoogleSignInAccount signInAccount) {
        this.signInAccount = signInAccount;
    }

    public void setGamesClient(GamesClient gamesClient) {
        this.gamesClient = gamesClient;
    }

    public void setPlayersClient(PlayersClient playersClient) {
        this.playersClient = playersClient;
    }

    public LeaderboardsClient getLeaderboardsClient() {
        return leaderboardsClient;
    }

    public void setLeaderboardsClient(LeaderboardsClient leaderboardsClient) {
        this.leaderboardsClient = leaderboardsClient;
    }
}
