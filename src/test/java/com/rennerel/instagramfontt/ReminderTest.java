/*
 * Robolectric tests of the reminder. Starting the dashboard must schedule a daily wake-up alarm at
 * 10 o'clock that targets AlarmReceiver, and the receiver must post a notification only on
 * Tuesday, Thursday and Saturday. The weekday is faked by swapping the JVM-wide default time zone,
 * and finally restores it so later tests see the real zone.
 */
package com.rennerel.instagramfontt;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.notiifcation.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void start_schedulesDailyAlarmAt10() {
        dashboard a = Robolectric.buildActivity(dashboard.class).setup().get();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(a.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long in = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The first trigger lies within the next day, so a 10 o'clock that has already passed
        // today moves to tomorrow.
        assertTrue(in > 0 && in <= AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        // Exactly one declared receiver must match, or the alarm's broadcast would reach nothing.
        assertEquals(1, a.getPackageManager().queryBroadcastReceivers(fired, 0).size());
    }

    // AlarmReceiver reads the real clock; a default zone with a whole-day offset puts "now" on the wanted weekday.
    @Test
    public void receiver_notifiesOnTuesdayThursdaySaturdayOnly() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        TimeZone saved = TimeZone.getDefault();
        try {
            for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                long sinceMidnight = utc.getTimeInMillis() % AlarmManager.INTERVAL_DAY;
                // Days forward from today's UTC weekday to the wanted one, from 0 to 6.
                int days = (day - utc.get(Calendar.DAY_OF_WEEK) + 7) % 7;
                // The offset puts local time at noon of the wanted day. For example, at UTC Monday
                // 15:00 with Wednesday wanted, days is 2 and the offset is 48h + 12h - 15h = 45h,
                // giving Wednesday 12:00. Noon leaves twelve hours of slack on both sides, and the
                // largest offset, 6.5 days, still fits an int.
                TimeZone.setDefault(new SimpleTimeZone((int) (days * AlarmManager.INTERVAL_DAY + 12 * AlarmManager.INTERVAL_HOUR - sinceMidnight), "X"));
                assertEquals(day, Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
                int before = shadowOf(nm).size();
                new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
                boolean reminder = day == Calendar.TUESDAY || day == Calendar.THURSDAY || day == Calendar.SATURDAY;
                assertEquals("day " + day, reminder ? before + 1 : before, shadowOf(nm).size());
            }
        } finally {
            TimeZone.setDefault(saved);
        }
        // The text of the first posted notification must be one of the reminder_text strings.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.reminder_text)).contains(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
    }
}
