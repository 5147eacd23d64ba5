// Stand-in for Play Games' GamesClient (com.google.android.gms.games.GamesClient), held for the
// signed-in account.
package com.google.android.gms.games;

public class GamesClient {
}
