/*
 * After the device finishes booting, puts back 24 daily repeating wall-clock alarms, one at the
 * top of each hour, each sending a broadcast to NotificationReceiver. onReceive checks for the
 * boot action and hands off to startAlarm. startAlarm walks the hours from 9:00 through 23:00 and
 * then from 0:00 through 8:00, reusing one Intent and one Calendar across all blocks. Each block
 * writes its request code into the shared Intent, builds a PendingIntent keyed by that same code,
 * and picks today's or tomorrow's occurrence as the first trigger. Later blocks overwrite the
 * shared extra and Calendar fields, so each block must finish its steps before the next one
 * starts.
 */
package com.elrevio.freeid21;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Holds no fields, so every call to startAlarm starts from fresh local objects; work happens only
 * when the system delivers a broadcast or when code calls startAlarm directly.
 */
public class AutoStart extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms registered with AlarmManager do not survive a reboot, so the boot broadcast is
        // where they are put back; any other action reaching this receiver schedules nothing.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            startAlarm(context);
        }
    }
    /**
     * Calling it again does not stack duplicate alarms. Each request code from 1 to 24 yields the
     * same PendingIntent identity as on the previous run, and setRepeating with an equal
     * PendingIntent replaces the alarm registered earlier.
     */
    public void startAlarm(Context context) {
        // A single explicit Intent serves all 24 blocks; only its requestCode extra changes from
        // block to block.
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        // In every block the extra equals the PendingIntent request code, so the delivered
        // broadcast tells which hour fired, e.g. 1 for 9:00 and 16 for 0:00.
        notificationIntent.putExtra("requestCode", 1);
        // Request code 1 keeps this PendingIntent distinct from the other 23. FLAG_UPDATE_CURRENT
        // reuses an existing one with the same code but replaces its extras with those on
        // notificationIntent at this moment.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Starts at the current date and time. Only hour, minute and second are overwritten below,
        // so the date stays today for every block, including 0:00 to 8:00. MILLISECOND keeps the
        // value captured here, so each trigger lands within the first second of its hour rather
        // than exactly on it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Worked example: at 14:30 today's 9:00 is already past, so the first trigger is 9:00
        // tomorrow, INTERVAL_DAY (86,400,000 ms) later. Otherwise the alarm first fires later
        // today. The offset is added only to the value passed, not to calendar, so later blocks
        // still compare against today. The current time is re-read on each comparison.
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);


        // Set before the getBroadcast call below, so PendingIntent 2 is created with extra 2 and
        // not the 1 left from the previous block.
        notificationIntent.putExtra("requestCode", 2);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // The PendingIntent does not depend on calendar, so building it after the time fields,
        // unlike the first block, gives the same result; only putExtra has to come first.
        PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // At 14:30 the 10:00 target is also past and moves to tomorrow; at 9:30 it stays today and
        // fires in half an hour.
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast2);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast2);


        // Code 3 pairs with 11:00. The pairing throughout is hour = (code + 8) mod 24, so codes 1
        // to 15 cover 9:00 to 23:00 and codes 16 to 24 cover 0:00 to 8:00.
        notificationIntent.putExtra("requestCode", 3);
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast3 = PendingIntent.getBroadcast(context, 3, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast3);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast3);


        // Code 4 schedules noon; the same past-or-future check decides whether it first fires
        // today or tomorrow.
        notificationIntent.putExtra("requestCode", 4);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast4 = PendingIntent.getBroadcast(context, 4, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast4);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast4);


        notificationIntent.putExtra("requestCode", 5);
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast5 = PendingIntent.getBroadcast(context, 5, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast5);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast5);


        notificationIntent.putExtra("requestCode", 6);
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast6 = PendingIntent.getBroadcast(context, 6, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast6);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast6);


        // After a 14:30 boot the 15:00 target is still ahead, so this block takes the else branch
        // and first fires today.
        notificationIntent.putExtra("requestCode", 7);
        calendar.set(Calendar.HOUR_OF_DAY, 15);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast7 = PendingIntent.getBroadcast(context, 7, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast7);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast7);


        notificationIntent.putExtra("requestCode", 8);
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast8 = PendingIntent.getBroadcast(context, 8, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast8);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast8);


        notificationIntent.putExtra("requestCode", 9);
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast9 = PendingIntent.getBroadcast(context, 9, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast9);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast9);


        // Hours 18 to 23 are usually still ahead after a daytime boot, so these blocks mostly take
        // the else branch.
        notificationIntent.putExtra("requestCode", 10);
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast10 = PendingIntent.getBroadcast(context, 10, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast10);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast10);


        notificationIntent.putExtra("requestCode", 11);
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast11 = PendingIntent.getBroadcast(context, 11, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast11);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast11);


        notificationIntent.putExtra("requestCode", 12);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast12 = PendingIntent.getBroadcast(context, 12, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast12);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast12);


        notificationIntent.putExtra("requestCode", 13);
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast13 = PendingIntent.getBroadcast(context, 13, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast13);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast13);


        notificationIntent.putExtra("requestCode", 14);
        calendar.set(Calendar.HOUR_OF_DAY, 22);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast14 = PendingIntent.getBroadcast(context, 14, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast14);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast14);


        // 23:00 is the last hour on the same calendar day as the first block; the next block wraps
        // back to midnight of the stored date.
        notificationIntent.putExtra("requestCode", 15);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast15 = PendingIntent.getBroadcast(context, 15, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast15);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast15);


        // Hour 0 here means midnight at the start of today, which is earlier than now for nearly
        // any boot time. The if branch then sets the first trigger to the coming midnight, e.g.
        // 0:00 after a 14:30 boot.
        notificationIntent.putExtra("requestCode", 16);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast16 = PendingIntent.getBroadcast(context, 16, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast16);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast16);


        // Today's 1:00 is past unless this runs between midnight and 1:00. After a boot at 0:40
        // this alarm fires today at 1:00, while code 16 moves to the next midnight.
        notificationIntent.putExtra("requestCode", 17);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast17 = PendingIntent.getBroadcast(context, 17, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast17);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast17);


        notificationIntent.putExtra("requestCode", 18);
        calendar.set(Calendar.HOUR_OF_DAY, 2);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast18 = PendingIntent.getBroadcast(context, 18, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast18);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast18);


        // From here on the early-morning hours normally fall before a daytime boot, so codes 19
        // onward usually take their first trigger on the following day.
        notificationIntent.putExtra("requestCode", 19);
        calendar.set(Calendar.HOUR_OF_DAY, 3);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast19 = PendingIntent.getBroadcast(context, 19, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast19);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast19);


        notificationIntent.putExtra("requestCode", 20);
        calendar.set(Calendar.HOUR_OF_DAY, 4);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast20 = PendingIntent.getBroadcast(context, 20, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast20);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast20);


        notificationIntent.putExtra("requestCode", 21);
        calendar.set(Calendar.HOUR_OF_DAY, 5);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast21 = PendingIntent.getBroadcast(context, 21, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast21);
        else
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast21);

        // Blocks 22 to 24 follow the same steps as the earlier ones: set the extra, set the hour,
        // build the PendingIntent with the matching code, then choose today or tomorrow.
        notificationIntent.putExtra("requestCode", 22);
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast22 = PendingIntent.getBroadcast(context, 22, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast22);
        else
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast22);

        notificationIntent.putExtra("requestCode", 23);
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast23 = PendingIntent.getBroadcast(context, 23, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast23);
        else
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast23);

        // Code 24 closes the cycle at 8:00, one hour before code 1's 9:00, so every hour of the
        // day gets exactly one alarm, and the codes 1 to 24 never collide.
        notificationIntent.putExtra("requestCode", 24);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent broadcast24 = PendingIntent.getBroadcast(context, 24, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // After a boot at 8:30 this target is past and moves to 8:00 tomorrow, while code 1 (9:00)
        // still fires today.
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, broadcast24);
        else
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast24);
    }
}
