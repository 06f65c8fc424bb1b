/*
 * Posts a reminder notification with randomly chosen text when an alarm broadcast arrives on a
 * Tuesday, Thursday or Saturday. onReceive checks the current weekday and calls the static
 * createNotification. That method builds a notification that opens dashboard and registers a
 * high-importance channel on Android O and later. It posts the notification under the static
 * counter MID, then sends a local "BROADCAST_REFRESH" broadcast so listeners in the same process
 * can update.
 */
package com.rennerel.instagramfontt.notiifcation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.R;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiver extends  BroadcastReceiver {

    private final static String CHANNEL_ID = "Font for Instagram Bio";
    /**
     * Notification id, raised after each post so a new reminder does not replace an earlier one;
     * it is static, so it is shared by all calls and starts again at 0 when the process restarts.
     */
    private static int MID = 0;


    public static void createNotification(Context context) {
        Intent intent = new Intent(context, dashboard.class);

        String[] starArray = context.getResources().getStringArray(R.array.reminder_text);
        Random random = new Random();
        // nextInt(length) picks a uniformly random index, e.g. 0 to 4 for five strings; an empty
        // reminder_text array would make nextInt throw.
        String contentText = starArray[random.nextInt(starArray.length)];

        // The fixed request code 1 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, updated in place rather than duplicated.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        long when = System.currentTimeMillis();

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setSound(alarmSound)
                        .setAutoCancel(true)
                        .setWhen(when)
                        .setContentIntent(contentIntent)
                        .setChannelId(CHANNEL_ID)
                        .setContentText(contentText)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        // Channels exist only from API 26; re-creating a channel with the same id and values does
        // nothing, so calling this on every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Font for Instagram Bio", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        mNotificationManager.notify(MID, mBuilder.build());
        MID++;

        Intent intentBroadCast = new Intent("BROADCAST_REFRESH");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadCast);

    }


    @Override
    public void onReceive(Context context, Intent intent) {

        Calendar calendar = Calendar.getInstance();

        int day = calendar.get(Calendar.DAY_OF_WEEK);

        // On Monday, Wednesday, Friday and Sunday the broadcast is received but nothing is shown.
        if (day == Calendar.TUESDAY || day == Calendar.THURSDAY || day == Calendar.SATURDAY) {
            createNotification(context);
        }
    }
}
