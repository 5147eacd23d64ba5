/*
 * Each of the nine handlers takes the tapped View, which the annotation marks as never null. The
 * layout's click bindings decide which control calls which handler.
 */
package listener;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clicks on the settings screen, bound in fragment_settings.
 */
public interface SettingsViewModel {
    void onBackClick(@NonNull View view);

    void openLanguages(@NonNull View view);

    void shareApp(@NonNull View view);

    void rateApp(@NonNull View view);

    void sendFeedback(@NonNull View view);

    void openDeveloperPage(@NonNull View view);

    void openPrivacyPolicy(@NonNull View view);

    void openTermsPage(@NonNull View view);

    void removeAds(@NonNull View view);
}
