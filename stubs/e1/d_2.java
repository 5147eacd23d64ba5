// Stand-in for the minified Play Games entry class (e1.d_2, the Games client factory): a: games
// client, b: achievements client, c: players client, e: leaderboards client, each for an account.
package e1;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;

public final class d_2 {

    private d_2() {
    }

    public static GamesClient a(Context context, GoogleSignInAccount account) {
        return new GamesClient();
    }

    public static AchievementsClient b(Context context, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    public static PlayersClient c(Context context, GoogleSignInAccount account) {
        return new PlayersClient();
    }

    public static LeaderboardsClient e(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }
}
