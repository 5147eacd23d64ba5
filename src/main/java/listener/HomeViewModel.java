/*
 * Each of the eight handlers receives the tapped View, which the annotation marks as never null.
 * The layout's click bindings decide which control calls which handler.
 */
package listener;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clicks on the home screen, bound in fragment_home.
 */
public interface HomeViewModel {
    void openCategories(@NonNull View view);

    void openShapes(@NonNull View view);

    void openGetCoins(@NonNull View view);

    void openSettings(@NonNull View view);

    void openLeaderboard(@NonNull View view);

    void showHowToPlay(@NonNull View view);

    void rateApp(@NonNull View view);

    void goBack(@NonNull View view);
}
