/*
 * Turns each incoming cloud message into a system notification and hands new device tokens to
 * RegistrationIntentService. onCreate registers the notification channel first, so notifications
 * built later with the same channel id have a channel to post to. onMessageReceived pulls the
 * title, body and url from the message. showNotification then picks the target screen, wraps it in
 * a PendingIntent and posts it under a time-based id.
 */
package com.alranor.zum.service.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.ui.DeepLinkActivity;
import com.alranor.zum.ui.main.MainActivity;
import devmode.DevModeSettings;

import app.logging.ChatLogging;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class ZumMessagingService extends FirebaseMessagingService {
    /**
     * The builder in showNotification uses this same id, so it must match the channel registered
     * in createNotificationChannel2.
     */
    final String channelId = "alranor";
    final String channelName = "alranorChannel";
    @Inject
    protected DevModeSettings preferences;

    // Since Android 8.0, a 'channelName' must be created for any new notification to be sent in this device.
    private void createNotificationChannel2() {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setShowBadge(true);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.shouldVibrate();
        // The channel is still local here, so raising the importance before
        // createNotificationChannel means it is registered at high importance rather than default.
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);
    }

    // Step 1. If a 'url' is present, the notification opens DeepLinkActivity with that url.
    // Otherwise it opens MainActivity, or the login screen when the user is not logged in.
    // Step 2. Builds the pendingIntent, one-shot (and immutable since Android 12).
    // Step 3. Shows the notification with the default notification sound.
    private void showNotification(RemoteMessage message, String title, String body, String url) {
        Intent intent;

        if (url != null) {
            intent = new Intent(this, DeepLinkActivity.class);
            // The url is carried as the intent data, not as an extra.
            intent.setData(Uri.parse(url));
        } else {
            if (FirebaseDataSource.getInstance().isLoggedIn()) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, ZumApplication.getLoginActivityClass());
            }
        }

        // Copies the message metadata into the intent extras so it reaches the screen that opens.
        Bundle messageBundle = new Bundle();
        messageBundle.putLong("google.sent_time", message.getSentTime());
        messageBundle.putInt("google.ttl", message.getTtl());
        messageBundle.putString("google.from", message.getFrom());
        messageBundle.putString("google.message_id", message.getMessageId());
        messageBundle.putString("collapse_key", message.getCollapseKey());
        intent.putExtras(messageBundle);

        // If the target activity is already in the task, the activities above it are cleared and
        // it comes to the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is added from Android 12, where a PendingIntent must declare its
        // mutability; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE :
                        PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigTextStyle =
                new NotificationCompat.BigTextStyle();
        // Lets the expanded notification show the whole body instead of one truncated line; body
        // may be null when the message had none.
        bigTextStyle.bigText(body);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.logo_zum)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setStyle(bigTextStyle)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        int notificationId = generateNotificationId();
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    // Creates android channelName to display a notification.
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel2();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        ZumApplication.getAppComponent().injectZumMessagingService(this);

        ChatLogging.getAnalytics().trackEvent("NOTIFICATION_RECEIVED");

        // A missing notification part or title falls back to the app name, so every notification
        // has a title; body has no such fallback.
        String title = remoteMessage.getNotification() != null && remoteMessage.getNotification().getTitle() != null
                ? remoteMessage.getNotification().getTitle()
                : getString(R.string.app_name);

        String body = remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null
                ? remoteMessage.getNotification().getBody()
                : null;

        // The url comes from the custom data map, not the notification part, and showNotification
        // uses it to choose whether a deep link is opened.
        String url = remoteMessage.getData() != null && remoteMessage.getData().containsKey("url")
                ? remoteMessage.getData().get("url")
                : null;

        showNotification(remoteMessage, title, body, url);
    }

    // Registers the device token again through RegistrationIntentService
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // The intent carries no isUpdate extra, so onHandleWork reads forceUpdate as false and
        // does not send an unchanged token again.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        RegistrationIntentService.start(this, intent);
    }

    public int generateNotificationId() {
        // The id is the day of the month, hour, minute and second as digits; for example, the 31st
        // at 23:59:59 gives 31235959, which fits in an int. Ids repeat each month, and two
        // messages in the same second share one id, so the later notification replaces the
        // earlier.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("ddHHmmss", ZumApplication.getLocale());
        return Integer.parseInt(dateFormatter.format(new Date()));
    }
}
