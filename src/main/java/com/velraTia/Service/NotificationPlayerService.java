/*
 * Promotes the service to the foreground, with an ongoing low-importance notification, only when
 * it is started with the matching action. Every other start leaves it an ordinary background
 * service. It returns START_NOT_STICKY on every path and does not support binding.
 */
package com.velraTia.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.velraTia.R;

/**
 * Service that, on the action "startforeground", runs in the foreground with a notification naming
 * the app.
 */
public class NotificationPlayerService extends Service {

    private static final String ACTION_START_FOREGROUND = "startforeground";
    private static final String CHANNEL_ID = "player";
    private static final int NOTIFICATION_ID = 101;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action skips the notification entirely.
        if (intent != null && ACTION_START_FOREGROUND.equals(intent.getAction())) {
            // Notification channels exist only from API 26; on older versions the builder ignores
            // the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists updates it instead of adding a second
                // one, so later starts reuse the same channel.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                }
            }
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        // If the process is killed, the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService callers never receive a binder.
        return null;
    }
}
