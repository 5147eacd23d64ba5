// Stand-in for Play Games' LeaderboardsClient (com.google.android.gms.games.LeaderboardsClient): no
// games service here, so a submitted score goes nowhere; the leaderboard screen is an intent no app
// here answers.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").putExtra("leaderboardId", leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
