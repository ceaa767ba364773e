/*
 * Handles Firebase Cloud Messaging callbacks. When the data manager is operational, a refreshed
 * registration token is sent as an account update. Each incoming data message that carries a
 * "message" entry is shown as a high-importance notification, and tapping it opens MainActivity
 * with the ACTION_SHOW_ACTIONS action on a back stack built from the activity's parents. Every
 * message reuses notification id 1, so a new one replaces the previous one.
 */
package cz.ralrara.app.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.api.a_redesign.model.request.UpdateAccountReq;
import cz.ralrara.app.core.BaseApplication;

public class MessagingService extends FirebaseMessagingService {

    private static final String TAG = MessagingService.class.getSimpleName();
    /**
     * Key in the data payload whose value becomes both the notification title text and the
     * expanded text.
     */
    private static final String KEY_MESSAGE = "message";
    /**
     * Action set on the intent that the notification opens.
     */
    private static final String ACTION_SHOW_ACTIONS = "ACTION_SHOW_ACTIONS";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.v(TAG, "fcmToken " + token);
        // The token is only uploaded while the data manager is operational. Both subscribe
        // callbacks are empty, so success and failure are ignored here.
        if (BaseApplication.getInstance().getDataManager().isOperational())
            BaseApplication.getInstance().getDataManager().updateAccountRx(new UpdateAccountReq(token)).subscribe(
                    () -> {}, throwable -> {}
            );
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Only data payloads are used, and a missing message, data map or "message" value drops
        // the push without showing anything.
        if (message == null) return;
        if (message.getData() == null) return;

        String alert = message.getData().get(KEY_MESSAGE);

        if (alert == null) return;

        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(alert)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setAutoCancel(true);

        // From Android O a channel is required. Creating a channel whose id already exists does
        // not duplicate it, so the channel can be created again on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("channel_01", "channel1", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(getResources().getColor(R.color.base_pink));
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(true);
            builder.setChannelId("channel_01");
            notifManager.createNotificationChannel(notificationChannel);
        } else {
            // Before O there are no channels, so the device vibrates directly. The array
            // alternates wait and vibrate durations in milliseconds, starting with a 100 ms wait,
            // and -1 plays the pattern once.
            Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) v.vibrate(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 }, -1);
        }

        Intent resultIntent = new Intent(this, MainActivity.class);
        // addParentStack inserts MainActivity's declared parent activities, so Back from the
        // opened activity follows that parent chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        resultIntent.setAction(ACTION_SHOW_ACTIONS);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent for all these
        // notifications. From Android 12 a mutability flag such as FLAG_IMMUTABLE must be given.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(resultPendingIntent);
        builder.setContentIntent(resultPendingIntent);

        if(notifManager != null) {
            // The fixed id 1 means each new message replaces the notification shown before it
            // instead of stacking.
            notifManager.notify(1, builder.build());

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().getBus().register(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.getInstance().getBus().unregister(this);
    }
}
