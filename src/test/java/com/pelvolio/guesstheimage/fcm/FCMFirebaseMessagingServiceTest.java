/*
 * Exercises the push-message service directly. Each message is built from a key/value bundle and
 * passed to onMessageReceived, and the outcome is read from the app-wide preference store and the
 * notification manager's shadow. Data messages set a preference flag, notification messages post a
 * notification, and the IS_NOTIFICATION_ON preference gates both. The fields are created per test
 * instance, so every test gets its own service.
 */
package com.pelvolio.guesstheimage.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FCMFirebaseMessagingServiceTest {

    /**
     * setupService creates the service and runs onCreate, so it already has a context when
     * getSystemService is called for the notification field.
     */
    private final FCMFirebaseMessagingService service = Robolectric.setupService(FCMFirebaseMessagingService.class);
    private final PreferenceStore preferences = GuessTheImage.getInstance().getComponent().getPreferenceStore();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Takes keys and values in alternating order, so the arguments must come in pairs. For example
     * ("a", "1", "b", "2") puts a=1 and b=2.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void switchedOffDropsEveryMessage() {
        preferences.putBoolean("IS_NOTIFICATION_ON", false);
        service.onMessageReceived(message("instant_update_remote_config", "true"));
        // Keys with the gcm.notification. prefix are where RemoteMessage reads a notification
        // payload from a bundle, so this is a notification message rather than a data message.
        service.onMessageReceived(message("gcm.notification.title", "Hi", "gcm.notification.body", "New images"));

        // Neither the config flag nor any notification appears, which shows the switch drops data
        // messages and notification messages alike.
        assertFalse(preferences.getBoolean("INSTANT_UPDATE_REMOTE_CONFIG"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void dataMessageAsksForAnInstantRemoteConfigUpdate() {
        // Notifications are left at their default here, and a data message must then set the flag
        // without posting anything.
        service.onMessageReceived(message("instant_update_remote_config", "true"));

        assertTrue(preferences.getBoolean("INSTANT_UPDATE_REMOTE_CONFIG"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void notificationMessageShowsANotificationOpeningTheGame() {
        service.onMessageReceived(message("gcm.notification.title", "Hi", "gcm.notification.body", "New images"));

        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(service.getString(R.string.notification_channel_guess_the_image), notification.getChannelId());
        assertEquals("Hi", shadowOf(notification).getContentTitle());
        assertEquals("New images", shadowOf(notification).getContentText());
        // The pending intent's saved intent names MainActivity, so tapping the notification opens
        // the game.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenIsLogged() {
        service.onNewToken("token-1");

        // The refreshed token must be the first entry logged under the GuessTheImage tag.
        assertEquals("Refreshed token: token-1", ShadowLog.getLogsForTag("GuessTheImage").get(0).msg);
    }
}
