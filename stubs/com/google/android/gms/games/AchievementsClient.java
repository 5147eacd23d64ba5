// Stand-in for Play Games' AchievementsClient (com.google.android.gms.games.AchievementsClient): no
// games service here, so an unlock goes nowhere.
package com.google.android.gms.games;

public class AchievementsClient {

    public void unlock(String achievementId) {
    }
}
