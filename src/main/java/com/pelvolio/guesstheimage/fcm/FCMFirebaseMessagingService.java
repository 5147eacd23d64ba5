/*
 * Receives Firebase Cloud Messaging pushes and, only when the user has left notifications on,
 * turns them into app state and system notifications. onMessageReceived is the entry point: a data
 * payload can set a stored flag asking for an instant remote config update, and a notification
 * payload is logged and handed to showNotification. showNotification builds the notification and
 * attaches a PendingIntent from createMainPendingIntent, so a tap opens MainActivity. The
 * constructor takes the formatter and the preference store from the application component, so that
 * component must exist before Android creates this service.
 */
package com.pelvolio.guesstheimage.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;

import util.AppLog;
import util.MessageFormatter;
import util.PreferenceStore;

public class FCMFirebaseMessagingService extends FirebaseMessagingService
{
    private MessageFormatter notificationFormatter;

    private PreferenceStore preferences;

    public FCMFirebaseMessagingService()
    {
        notificationFormatter = GuessTheImage.getInstance().getComponent().getMessageFormatter();
        preferences = GuessTheImage.getInstance().getComponent().getPreferenceStore();
    }

    private PendingIntent createMainPendingIntent()
    {
        Intent homeIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP makes Android reuse a MainActivity that is already in the
        // task. Activities above it are finished and the existing instance receives the intent,
        // instead of a second copy being stacked.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The synthetic back stack holds a plain MainActivity intent under the flagged one, so
        // Back from the opened screen stays inside the app.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addNextIntent(new Intent(this, MainActivity.class));
        taskStackBuilder.addNextIntent(homeIntent);

        // The request code is the current time cut to an int, so successive notifications get
        // different codes and do not overwrite each other's PendingIntent. FLAG_IMMUTABLE is
        // needed for the PendingIntent to be accepted on Android 12 and later.
        return taskStackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void showNotification(final String title, final String message)
    {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The id also comes from the clock, so each push adds a new notification instead of
        // replacing the previous one. The int cast truncates the long millisecond value.
        int notificationId = (int) System.currentTimeMillis();
        // The same string resource serves as channel id and channel name, and the builder must use
        // that id or the notification has no channel on Android 8+.
        String channelId = getString(R.string.notification_channel_guess_the_image);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentIntent(createMainPendingIntent())
                .setSmallIcon(R.drawable.ic_notifications)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(defaultSoundUri)
                .setVibrate(null)
                .setOngoing(false);

        // Notification channels exist only from API 26. On those versions the channel's sound
        // setting applies and the builder's setSound is ignored, so the null channel sound makes
        // these notifications silent there. Only older versions play defaultSoundUri.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT)
        {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        // check notification is Off by User
        if (!preferences.getBoolean("IS_NOTIFICATION_ON"))
        {
            return;
        }

        if (message != null)
        {
            AppLog.info("From: %s", message.getFrom());
            AppLog.info("FCM : %s", message.toString());

            // a data payload may ask for an instant remote config update
            if (message.getData().size() > 0)
            {
                AppLog.info("FCM 1: %s", message.getData());

                // parseBoolean is true only for the text "true", in any letter case. A missing key
                // gives null and so false, and so does "1" or "yes".
                if (Boolean.parseBoolean(message.getData().get("instant_update_remote_config")))
                {
                    // The flag is only ever set to true here. Nothing in this class clears it.
                    preferences.putBoolean("INSTANT_UPDATE_REMOTE_CONFIG", true);
                }
            }
            if (message.getNotification() != null)
            {
                AppLog.info("FCM 2: %s", notificationFormatter.format(message.getNotification()));
                // The notification's title and body are passed through unchanged, so either one
                // may be null if the payload omits it.
                showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
            }
        }
    }

    @Override
    public void onNewToken(String token)
    {
        // The refreshed token is only logged and is not stored or sent anywhere here.
        AppLog.debug("Refreshed token: %s", token);
    }
}
