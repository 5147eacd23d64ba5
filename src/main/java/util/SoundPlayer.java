/*
 * Plays the click sound through a SoundPool with one stream. playClick reads the audio setting on
 * every call, so switching sound off takes effect on the next tap. Because an unset boolean reads
 * false, clicks stay silent until IS_AUDIO_ON is stored as true.
 */
package util;

import android.content.Context;
import android.media.SoundPool;

import com.pelvolio.guesstheimage.R;

/**
 * Plays the click sound, only while the IS_AUDIO_ON setting is on.
 */
public class SoundPlayer {
    private final SoundPool soundPool;
    private final int clickSound;
    private final PreferenceStore preferences;

    public SoundPlayer(Context context, PreferenceStore preferences) {
        // One stream means at most one click plays at a time.
        this.soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        // SoundPool loads the sound asynchronously, so a click requested right after construction
        // may not be heard.
        this.clickSound = soundPool.load(context, R.raw.click, 1);
        this.preferences = preferences;
    }

    public void playClick() {
        if (preferences.getBoolean("IS_AUDIO_ON")) {
            soundPool.play(clickSound, 1f, 1f, 1, 0, 1f);
        }
    }
}
