/*
 * Builds, posts and cancels ongoing status notifications for borrowed bikes, using the vehicle id
 * as the notification id. Posting again for a vehicle replaces its notification, and
 * hideBikeBorrowedNotification removes it by that same id. refreshNotifications walks a vehicle
 * list and posts only for entries that have a loan. getBikeBorrowedNotification returns null when
 * the vehicle or its loan is missing, and createBikeBorrowedNotification then posts nothing. On
 * Android O and later each vehicle gets its own channel.
 */
package cz.ralrara.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.core.BaseApplication;

import java.util.List;

public class NotificationUtils
{
    public static final String TAG = NotificationUtils.class.getName();
    
    public static void createBikeBorrowedNotification(Context context, VehicleWithDetail vehicle)
    {
        Notification notification = getBikeBorrowedNotification(context, vehicle);
        
        if (notification != null)
        {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // vehicle.id is the notification id, the same id that hideBikeBorrowedNotification
            // cancels.
            manager.notify(vehicle.id, notification);
        }
    }
    
    public static Notification getBikeBorrowedNotification(Context context, VehicleWithDetail vehicleDetail)
    {
        if (vehicleDetail == null || vehicleDetail.loan == null)
            return null;
        
        // A null context falls back to the application instance, so callers without an activity
        // can still build the notification.
        if (context == null)
            context = BaseApplication.getInstance();
        
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        final NotificationManager notifManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        
        Intent onClickIntent = new Intent(context, MainActivity.class);
        onClickIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 makes all borrowed-bike notifications share one PendingIntent.
        // SINGLE_TOP reuses MainActivity if it is already on top.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, onClickIntent, PendingIntent.FLAG_IMMUTABLE);
        
        // With an empty or null lock code the content text stays null and only the title is shown.
        String message = null;
        if (!TextUtils.isEmpty(vehicleDetail.loan.lockCode))
            message = String.format(context.getString(R.string.notification_message_bike_borrowed), vehicleDetail.loan.lockCode);

        // The notification is ongoing with auto-cancel off, so tapping it does not remove it and
        // it stays until it is cancelled by id. Request code 0 means all these notifications share
        // one PendingIntent, and SINGLE_TOP reuses MainActivity when it is already on top.
        builder.setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
            .setContentTitle(String.format(context.getString(R.string.notification_bike_borrowed), vehicleDetail.name))
            .setContentText(message)
            .setAutoCancel(false)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_STATUS);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Each vehicle gets its own channel id and the channel is named after the vehicle; for
            // example, vehicle 42 uses "channel_42". The channel settings can therefore differ per
            // bike.
            String channelId = "channel_" + vehicleDetail.id;
        
            NotificationChannel notificationChannel = new NotificationChannel(channelId, vehicleDetail.name, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(BaseApplication.getInstance().getResources().getColor(R.color.base_pink));
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
        
            builder.setChannelId(channelId);
        
            if (notifManager != null)
            {
                // If creating the channel fails, the error is only printed and the notification is
                // still built with that channel id.
                try
                {
                    notifManager.createNotificationChannel(notificationChannel);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return builder.build();
    }
    
    public static void refreshNotifications(Context context, List<VehicleWithDetail> vehicles)
    {
        // Create notifications for all borrowed bikes
        if (vehicles == null) return;
        
        // Entries without a loan are skipped, so only bikes that are currently borrowed get a
        // notification.
        for (VehicleWithDetail vehicleDetail : vehicles)
        {
            if (vehicleDetail.loan != null)
                createBikeBorrowedNotification(context, vehicleDetail);
        }
    }
    
    /**
     * Cancels by bike id, matching the id used when the notification was posted. Cancelling an id
     * that is not shown does nothing.
     */
    public static void hideBikeBorrowedNotification(Context context, int bikeId)
    {
        if (context == null)
            context = BaseApplication.getInstance();
        
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.cancel(bikeId);
    }
}
