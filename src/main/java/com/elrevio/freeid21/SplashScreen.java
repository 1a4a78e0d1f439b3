/*
 * Runs once at launch: it applies the saved app language to the resources, shows the splash
 * layout, starts the Audience Network ads SDK, registers the notification channel on Android 8.0
 * and later, subscribes to the Firebase messaging topic of the same name, and schedules daily
 * alarms that broadcast to NotificationReceiver. It then settles which of Arabic, French or
 * English is stored under the "Languages" preference and titles the screen to match. After two
 * seconds on a worker thread it opens LoggedIn and finishes itself, so the splash screen is not
 * left on the back stack.
 */
package com.elrevio.freeid21;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Calendar;
import java.util.Locale;

/**
 * Keeps one field, the title view; everything that outlasts a launch lives in the "Languages"
 * preferences file and in the alarms registered with AlarmManager.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Filled in once the stored language is settled; it can only be found after setContentView has
     * inflated the layout.
     */
    private TextView appNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The stored language, or on first launch the device's, which the detection below saves.
        SharedPreferences share = getSharedPreferences("Languages", MODE_PRIVATE);
        String lang = share.getString("Languages",Locale.getDefault().getLanguage());


         // Built from the bare language code, so "fr" gives French with no country part. On a
         // first launch on a German device lang is "de", so this run's resources use German, while
         // the block further down stores "en" for later runs and titles the screen in English.
         Locale my_locale = new Locale(lang);
        // Replacing the process-wide default means the Locale.getDefault() checks further down
        // read the language just applied; on a first launch that is still the device's own.
        Locale.setDefault(my_locale);
        Configuration config = new Configuration();
        config.locale = my_locale;


        // Pushes the locale into the base context's resources before the layout is inflated, so
        // strings the layout resolves come out in that language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        setContentView(R.layout.activity_splash_screen);

        // Uses the application context, which outlives this short-lived activity.
        AudienceNetworkAds.initialize(getApplicationContext());
        // Notification channels exist only from Android 8.0 (API 26); older releases skip this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // USAGE_NOTIFICATION plays the channel sound on the notification stream, so its volume
            // and quiet modes follow the notification settings.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The same string serves as channel id and user-visible name. IMPORTANCE_DEFAULT lets
            // notifications on this channel make sound but not pop up over other apps.
            NotificationChannel channel = new NotificationChannel("Callernamedetector", "Callernamedetector",
                    NotificationManager.IMPORTANCE_DEFAULT);

            channel.setSound(defaultSoundUri, audioAttributes);
            // The pattern alternates off and on times in milliseconds and starts with a pause:
            // wait 400, vibrate 500, then wait 300.
            channel.setVibrationPattern(new long[]{400, 500, 300});

            // Sound and vibration have to be set before this call, because once a channel exists
            // the app can no longer change them.
            notificationManager.createNotificationChannel(channel);

        }


        // Registers this install for messages sent to the "Callernamedetector" topic. The listener
        // ignores the result, so a failed subscription goes unnoticed and is simply attempted
        // again on the next launch.
        FirebaseMessaging.getInstance().subscribeToTopic("Callernamedetector")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
        // Runs on every launch. Each alarm reuses its request code, so a later launch replaces the
        // same 24 alarms rather than adding more.
        notificationCall();


        // Builds a channel with the same id, sound and vibration as the one above. Registering an
        // id that already exists leaves its sound and vibration as first set, so this second
        // registration changes none of those settings.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {

            Uri soundNotificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            AudioAttributes audioAttributeNotification = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            NotificationChannel notificationChannel = new NotificationChannel("Callernamedetector", "Callernamedetector", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(soundNotificationUri, audioAttributeNotification);
            notificationChannel.setVibrationPattern(new long[]{400, 500, 300});

            NotificationManager notificationManager2 = getSystemService(NotificationManager.class);
            notificationManager2.createNotificationChannel(notificationChannel);

        }



        // The id must exist in activity_splash_screen; otherwise this returns null and the setText
        // calls below throw.
        appNames = findViewById(R.id.appNames);

        SharedPreferences pref = this.getSharedPreferences("Languages", MODE_PRIVATE);
        // Read with an empty default, unlike the earlier read that falls back to the device
        // language, so an empty result here means nothing has been stored yet.
        String currentLanguage = pref.getString("Languages", "");
            // First launch only. The code is kept as "ar" or "fr" when the default language
            // matches, and any other language is stored as "en". apply() writes asynchronously,
            // and the local variable is set as well, so the rest of this method does not need to
            // read the preference again.
            if(currentLanguage.isEmpty()) {
                if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar")) {
                    pref.edit().putString("Languages", "ar").apply();
                    currentLanguage = "ar";
                } else if (Locale.getDefault().getLanguage().equalsIgnoreCase("fr")) {
                    pref.edit().putString("Languages", "fr").apply();
                    currentLanguage = "fr";
                } else {
                    pref.edit().putString("Languages", "en").apply();
                    currentLanguage = "en";
                }
            }


            if (currentLanguage.isEmpty()) {
                Locale locale = new Locale(currentLanguage);
                Locale.setDefault(locale);
                Configuration languageConfig = new Configuration();
                languageConfig.locale = locale;
                getBaseContext().getResources().updateConfiguration(languageConfig, getBaseContext().getResources().getDisplayMetrics());
            }

            // The title comes from literals chosen by the stored code, not from resources, so it
            // follows the preference even when the resource locale differs. Any code other than
            // "ar" or "fr" shows English.
            if (currentLanguage.equalsIgnoreCase("ar")) {

                appNames.setText("كشف رقم المتصل");

            } else if (currentLanguage.equalsIgnoreCase("fr")) {

                appNames.setText("Détecteur de nom de l'appelant");

            } else {
                appNames.setText("Caller name detector");
            }




        // Waits off the main thread so the splash stays on screen for about two seconds. The
        // activity switch sits in finally, so an interrupted sleep still moves on to LoggedIn.
        Thread mythread = new Thread()
        {
            @Override
            public void run() {

                try{
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // finish() removes the splash screen, so pressing Back in LoggedIn does not
                    // return here.
                    startActivity(new Intent(SplashScreen.this,LoggedIn.class));
                    finish();
                }
            }
        };

        // Returns at once; onCreate ends while the thread is still sleeping.
        mythread.start();
    }



    // Schedules the 24 daily repeating alarms that AutoStart.startAlarm schedules again after boot:
    // code n first fires at hour (n + 8) mod 24, today or, when already past, tomorrow.
    private void notificationCall() {

        // One Intent object serves all 24 alarms. Only its requestCode extra changes between them,
        // and the getBroadcast request code, not the extra, is what keeps each PendingIntent
        // separate.
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.putExtra("requestCode", 1);
        // FLAG_UPDATE_CURRENT: if a PendingIntent with request code 1 for this receiver already
        // exists, it is kept and its extras are replaced by this intent's, here requestCode 1.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // One Calendar is shared by all 24 blocks. Each block overwrites hour, minute and second,
        // while the date and the millisecond field stay as read here.
        Calendar calendar = Calendar.getInstance();
        // set gives a clock time on today's date: 09:00:00 for the first alarm.
        calendar.set(Calendar.HOUR_OF_DAY,9);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        // Compares against a fresh reading of the clock, and a start time already past today is
        // pushed one day ahead. Example: launched at 10:30, 09:00 is earlier, so the first
        // delivery is tomorrow at 09:00 and then every 24 hours after that.
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            // Adds a fixed 86,400,000 ms rather than one calendar day. If a daylight-saving change
            // falls in between, the first delivery is an hour away from 09:00, and the fixed
            // repeat interval shifts by an hour at each such change.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            // Start time still ahead today, for example when launched at 08:15: the alarm first
            // fires today at 09:00.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
        intent.putExtra("requestCode", 2);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // A launch a few seconds after 10:00 counts as past, so this alarm then waits until 10:00
        // tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY,10);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent1);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent1);
        }


        intent.putExtra("requestCode", 3);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // For a launch at 10:30, this is the first start time still ahead. Codes 3 to 15 (11:00
        // through 23:00) first fire later today, while codes 1, 2 and 16 to 24 start tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY,11);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent2);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent2);
        }
        // The same pattern repeats in each block: set the extra, create a PendingIntent under the
        // next request code, set today's time, then choose today or tomorrow.
        intent.putExtra("requestCode", 4);
        PendingIntent pendingIntent3 = PendingIntent.getBroadcast(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Minute and second are already 0 from the previous block. They are reset anyway, so each
        // block stands on its own if the blocks are reordered.
        calendar.set(Calendar.HOUR_OF_DAY,12);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent3);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent3);
        }


        intent.putExtra("requestCode", 5);
        PendingIntent pendingIntent4 = PendingIntent.getBroadcast(this, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,13);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent4);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent4);
        }

        intent.putExtra("requestCode", 6);
        PendingIntent pendingIntent5 = PendingIntent.getBroadcast(this, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,14);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent5);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent5);
        }

        intent.putExtra("requestCode", 7);
        PendingIntent pendingIntent6 = PendingIntent.getBroadcast(this, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,15);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent6);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent6);
        }



        intent.putExtra("requestCode", 8);
        PendingIntent pendingIntent7 = PendingIntent.getBroadcast(this, 8, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        calendar.set(Calendar.HOUR_OF_DAY,16);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent7);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent7);
        }


        intent.putExtra("requestCode", 9);
        PendingIntent pendingIntent8 = PendingIntent.getBroadcast(this, 9, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,17);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent8);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent8);
        }


        intent.putExtra("requestCode", 10);
        PendingIntent pendingIntent9 = PendingIntent.getBroadcast(this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,18);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent9);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent9);
        }


        intent.putExtra("requestCode", 11);
        PendingIntent pendingIntent10 = PendingIntent.getBroadcast(this, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 19:22; the next alarm sets the minutes back to 0.
        calendar.set(Calendar.HOUR_OF_DAY,19);
        calendar.set(Calendar.MINUTE,22);
        calendar.set(Calendar.SECOND,0);
        // Launched at 19:10, code 11 first fires today at 19:22, while code 10 (18:00) has already
        // moved to tomorrow.
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent10);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent10);
        }


        intent.putExtra("requestCode", 12);
        PendingIntent pendingIntent11 = PendingIntent.getBroadcast(this, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,20);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent11);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent11);
        }


        intent.putExtra("requestCode", 13);
        PendingIntent pendingIntent12 = PendingIntent.getBroadcast(this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,21);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent12);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent12);
        }


        intent.putExtra("requestCode", 14);
        PendingIntent pendingIntent13 = PendingIntent.getBroadcast(this, 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,22);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent13);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent13);
        }


        intent.putExtra("requestCode", 15);
        PendingIntent pendingIntent14 = PendingIntent.getBroadcast(this, 15, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent14);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent14);
        }


        intent.putExtra("requestCode", 16);
        PendingIntent pendingIntent15 = PendingIntent.getBroadcast(this, 16, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 00:00, usually already past today, so it first fires tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent15);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent15);
        }


        intent.putExtra("requestCode", 17);
        PendingIntent pendingIntent16 = PendingIntent.getBroadcast(this, 17, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Codes 17 to 24 cover 01:00 to 08:00 on today's date, just like midnight. Launched at
        // 05:30, codes 17 to 21 (01:00 to 05:00) start tomorrow and codes 22 to 24 (06:00 to
        // 08:00) start later today.
        calendar.set(Calendar.HOUR_OF_DAY,1);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent16);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent16);
        }


        intent.putExtra("requestCode", 18);
        PendingIntent pendingIntent17 = PendingIntent.getBroadcast(this, 18, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,2);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent17);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent17);
        }

        intent.putExtra("requestCode", 19);
        PendingIntent pendingIntent18 = PendingIntent.getBroadcast(this, 19, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        calendar.set(Calendar.HOUR_OF_DAY,3);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        // Launched at 23:30, every one of the 24 start times is earlier, so all of them first fire
        // tomorrow.
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent18);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent18);
        }


        intent.putExtra("requestCode", 20);
        PendingIntent pendingIntent19 = PendingIntent.getBroadcast(this, 20, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        calendar.set(Calendar.HOUR_OF_DAY,4);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent19);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent19);
        }

        intent.putExtra("requestCode", 21);
        PendingIntent pendingIntent20 = PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        calendar.set(Calendar.HOUR_OF_DAY,5);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent20);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent20);
        }

        intent.putExtra("requestCode", 22);
        PendingIntent pendingIntent21 = PendingIntent.getBroadcast(this, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        calendar.set(Calendar.HOUR_OF_DAY,6);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent21);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent21);
        }


        intent.putExtra("requestCode", 23);
        PendingIntent pendingIntent22 = PendingIntent.getBroadcast(this, 23, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        calendar.set(Calendar.HOUR_OF_DAY,7);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent22);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent22);
        }


        intent.putExtra("requestCode", 24);
        PendingIntent pendingIntent23 = PendingIntent.getBroadcast(this, 24, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 08:00. Each of the 24 alarms then repeats every 24 hours from its own start.
        calendar.set(Calendar.HOUR_OF_DAY,8);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        // Code 24 is the last one scheduled. A launch at 07:45 gives 08:00 and 09:00 today, with
        // codes 16 to 23 (00:00 to 07:00) waiting until tomorrow.
        if(calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent23);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent23);
        }


    }

}
