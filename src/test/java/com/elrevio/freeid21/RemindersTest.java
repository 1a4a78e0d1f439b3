/*
 * Robolectric tests of the daily reminders. Launching SplashScreen or broadcasting BOOT_COMPLETED
 * schedules 24 repeating RTC_WAKEUP alarms, each a PendingIntent to NotificationReceiver with its
 * own request code. The receiver posts notification 986 for a known code. alarms() collects the
 * scheduled alarms keyed by request code and checks what they share. next and assertAt compare a
 * trigger time to the next occurrence of a time of day, within one second.
 */
package com.elrevio.freeid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Map<Integer, ScheduledAlarm> alarms() {
        // Only alarms scheduled in the current test are returned, since Robolectric gives each
        // test a fresh application.
        List<ScheduledAlarm> scheduled = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        Map<Integer, ScheduledAlarm> byCode = new HashMap<>();
        for (ScheduledAlarm alarm : scheduled) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotificationReceiver.class.getName(), intent.getComponent().getClassName());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Robolectric keeps the Intent object itself, which the code reuses for all 24, so the
            // PendingIntent's request code tells them apart here.
            byCode.put(shadowOf(alarm.operation).getRequestCode(), alarm);
        }
        // Equal sizes prove that no two alarms share a request code.
        assertEquals(scheduled.size(), byCode.size());
        return byCode;
    }

    /** The next hour:minute from now, as the test's own clock reads it. */
    private static long next(int hour, int minute) {
        // Builds today at hour:minute:00.000. If that is already past, it moves to tomorrow. At
        // 10:00, next(9, 0) is tomorrow's 09:00 and next(19, 22) is today's 19:22.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // The 1000 ms slack keeps a time of day that passed less than a second ago on today,
        // matching scheduling done just before this call.
        if (at.getTimeInMillis() < System.currentTimeMillis() - 1000) at.add(Calendar.DAY_OF_MONTH, 1);
        return at.getTimeInMillis();
    }

    private static void assertAt(long expected, ScheduledAlarm alarm) {
        long delta = alarm.getTriggerAtMs() - expected;
        // The alarm may be up to 999 ms after the expected instant, never before it.
        assertTrue("off by " + delta + " ms", delta >= 0 && delta < 1000);
    }

    @Test
    public void launchSchedulesTheDailyReminders() {
        // Setting up the splash screen is what schedules the alarms.
        Robolectric.setupActivity(SplashScreen.class);
        Map<Integer, ScheduledAlarm> alarms = alarms();
        assertEquals(24, alarms.size());
        // Two codes on each side of midnight; code 11 keeps its 22 minutes.
        assertAt(next(9, 0), alarms.get(1));
        assertAt(next(19, 22), alarms.get(11));
        assertAt(next(23, 0), alarms.get(15));
        assertAt(next(0, 0), alarms.get(16));
        assertAt(next(8, 0), alarms.get(24));
    }

    @Test
    public void bootSchedulesTheSameReminders() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast to its receiver before the alarms are read.
        shadowOf(Looper.getMainLooper()).idle();
        Map<Integer, ScheduledAlarm> alarms = alarms();
        assertEquals(24, alarms.size());
        assertAt(next(22, 0), alarms.get(14));
        assertAt(next(23, 0), alarms.get(15));
        assertAt(next(0, 0), alarms.get(16));
        assertAt(next(1, 0), alarms.get(17));
    }

    @Test
    public void otherActionSchedulesNothing() {
        // onReceive is called directly with an action other than boot, and nothing is scheduled.
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals(0, alarms().size());
    }

    @Test
    public void alarmPostsItsNotificationThatOpensHome() {
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class).putExtra("requestCode", 5));

        // Every reminder is posted under the fixed id 986.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(986);
        assertEquals("Callernamedetector", notification.getChannelId());
        // For code 5 the title and text are fixed Arabic strings.
        assertEquals("       ⛔كريمة بالقرب من موقعك ⛔", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("هل تود معرفة موقعها و رقم الهاتف الخاص بها؟ ", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.logo, notification.getSmallIcon().getResId());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // sameAs compares pixels, so the picture must be decoded from image13h.
        assertTrue(BitmapFactory.decodeResource(app.getResources(), R.drawable.image13h).sameAs(picture));
        // Tapping the notification opens the home screen.
        assertEquals(LoggedIn.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void unknownCodePostsNothing() {
        // Code 25 lies past the 24 codes checked above, and nothing is posted under 986.
        new NotificationReceiver().onReceive(app, new Intent().putExtra("requestCode", 25));
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(986));
    }
}
