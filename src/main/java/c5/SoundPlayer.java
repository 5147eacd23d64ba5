package c5;

import android.content.Context;
import android.media.AudioManager;

/**
 * Plays the click sound, only while the IS_AUDIO_ON setting is on.
 */
public class SoundPlayer {
    private final AudioManager audioManager;
    private final PreferenceStore preferences;

    public SoundPlayer(Context context, PreferenceStore preferences) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.preferences = preferences;
    }

    public void playClick() {
        if (preferences.getBoolean("IS_AUDIO_ON")) {
            // -1 plays at the default effect volume; the app's own setting decides, not the
            // system's touch-sound setting.
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, -1f);
        }
    }
}
