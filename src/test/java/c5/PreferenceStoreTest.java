package c5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void unsetKeysReadAsFirstRunValuesAndSetOnesAsStored() {
        PreferenceStore preferences = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertEquals(-1, preferences.getInt("CURRENT_COINS"));
        assertEquals("", preferences.getString("CURRENT_LANGUAGE"));
        assertFalse(preferences.getBoolean("IS_AUDIO_ON"));

        preferences.putInt("CURRENT_COINS", 500);
        assertEquals(500, new PreferenceStore(RuntimeEnvironment.getApplication()).getInt("CURRENT_COINS"));
    }
}
