// Stand-in for Play Games' PlayersClient (com.google.android.gms.games.PlayersClient), held for the
// signed-in account.
package com.google.android.gms.games;

public class PlayersClient {
}
