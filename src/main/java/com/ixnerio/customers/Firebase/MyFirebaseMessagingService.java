/*
 * Handles Firebase Cloud Messaging callbacks: a new token is saved to default preferences, and
 * each incoming message is logged to analytics and, when it carries a notification payload, shown
 * as a high-priority notification that opens the splash screen when tapped. Display goes through
 * the admin_channel channel, created on each displayed message just before use. Data-only messages
 * produce the analytics event but nothing visible.
 */
package com.ixnerio.customers.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.StringResources;

import com.ixnerio.customers.Views.Activities.Login.SplashActivity;
import com.ixnerio.customers.Views.Activities.Public.MainActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.security.SecureRandom;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set from the system service on each displayed message, just before createNotificationChannel
     * reads it.
     */
    private NotificationManager notificationManager;
    /**
     * Refreshed from TimeoutManager on every message and passed to the analytics event.
     */
    private LogedUserData userData;

    private void createNotificationChannel() {

        CharSequence adminChannelName = getString(StringResources.notificationChannelName);
        String adminChannelDescription = getString(StringResources.notificationChannelDescription);
        NotificationChannel adminChannel;
        // The id must match the one the builder in onMessageReceived uses; on Android 8 and later
        // a notification naming a channel that does not exist is not posted.
        adminChannel = new NotificationChannel("admin_channel", adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.BLUE);
        adminChannel.enableVibration(true);

        // A null manager skips creating the channel without any error.
        if (notificationManager != null) {

            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * A new registration token is kept where the splash keeps the one it fetches (default
     * preferences, FIREBASE_TOKEN), so the next device registration sends the current token.
     */
    @Override
    public void onNewToken(String token) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("FIREBASE_TOKEN", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Tapping the notification opens the splash screen, not MainActivity.
        Intent splashIntent = new Intent(this, SplashActivity.class);

        userData = TimeoutManager.getUserName(this);

        // Tagged for every message before the null-notification check, so data-only messages are
        // counted as well.
        AnalyticsTracker.tagEvent(FirebaseAnalytics.getInstance(this),
                "evt_General_visited_view",
                this,
                AnalyticsTracker.notificationScreen,
                null,
                userData);

        // With CLEAR_TOP, if the splash is already in the task, the activities above it are closed
        // instead of another copy being stacked on top.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with an equal intent each time means every notification shares one
        // PendingIntent; FLAG_IMMUTABLE keeps other apps from filling in its intent.
        PendingIntent intent = PendingIntent.getActivity(this, 0, splashIntent, PendingIntent.FLAG_IMMUTABLE);

        // Random id in 0 to 59999; two messages that draw the same number show as one
        // notification, since notify with an existing id replaces it.
        int notificationID = new SecureRandom().nextInt(60000);
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("notificationId", notificationID);

        // Messages without a notification payload end here, after the analytics event, showing
        // nothing.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Uri imageUrl = remoteMessage.getNotification().getImageUrl();
        resultIntent.putExtra("imageUrl", imageUrl);
        // Default notification sound of the device; on Android 8 and later the channel's sound
        // applies instead of setSound.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Fetched here, before the channel is created, because createNotificationChannel depends
        // on this field being set.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        createNotificationChannel();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "admin_channel");

        notificationBuilder = notificationBuilder.setSmallIcon(DrawableIds.notificationIcon);

        // The body serves both as the collapsed text and as the expanded BigTextStyle text;
        // setPriority only matters before Android 8, where channels do not exist.
        notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getBody()))
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(intent)
                .setColor(ContextCompat.getColor(this, ColorIds.notificationColor))
                .setPriority(Notification.PRIORITY_HIGH);

        int id = notificationID;
        notificationManager.notify(id, notificationBuilder.build());
    }
}
