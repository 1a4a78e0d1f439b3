package com.elrevio.freeid21;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationReceiver extends BroadcastReceiver {
    Context context;
    @Override
    public void onReceive(Context sContext, Intent intent) {
        context = sContext;
        int requestCode = intent.getIntExtra("requestCode", 0);
        Log.e("requestCode", requestCode + "");
        if (requestCode == 1) {
            String title = "ريم";
            String text = "👋👋 مساء الخير يا وسيم";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image9h);
            generateNotification(title, text, image);
        } else if (requestCode == 2) {
            String title = " ❣️❣️  إسمي إيمان من القاهرة  ❣️❣️";
            String text = " عايزة اردش معاك؟ ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image10h);
            generateNotification(title, text, image);
        } else if (requestCode == 3) {
            String title = "🔥 انا مروة عايزة اتعرف عليك 🔥";
            String text = "   💋راح استناك على التطبيق 💋";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image11h);
            generateNotification(title, text, image);
        } else if (requestCode == 4) {
            String title = "لديك رسالة";
            String text = "لديك رسالة جديدة من معجبة 🔥😍😍😍";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image12h);
            generateNotification(title, text, image);
        } else if (requestCode == 5) {
            String title = "       ⛔كريمة بالقرب من موقعك ⛔";
            String text = "هل تود معرفة موقعها و رقم الهاتف الخاص بها؟ ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image13h);
            generateNotification(title, text, image);
        } else if (requestCode == 6) {
            String title = "لديك رسالة";
            String text = "شو رقمك ؟";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image14h);
            generateNotification(title, text, image);
        } else if (requestCode == 7) {
            String title = "رسالة من معجبة 💄💄";
            String text = "هاي أنا حنان من المغرب";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image15h);
            generateNotification(title, text, image);
        } else if (requestCode == 8) {
            String title = "               إسمي إيمان من القاهرة ";
            String text = "                  انت فاضي الحين؟\n" + "                 عايزة اردش معاك؟ ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image16h);
            generateNotification(title, text, image);
        } else if (requestCode == 9) {
            String title = "🔥 انا مروة عايزة اتعرف عليك 🔥";
            String text = "   💋راح استناك على التطبيق 💋";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image17h);
            generateNotification(title, text, image);
        } else if (requestCode == 10) {
            String title = "        🔥 انا مطلقة و ابحث عن رجل 🔥";
            String text = "    انا نيسرين من لبنان، عاوزه حاجة منك يا روحي ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image18h);
            generateNotification(title, text, image);
        } else if (requestCode == 11) {
            String title = "⛔تم تحديد مكان بنت بالقرب منك ⛔";
            String text = "🔥 اسمها حنان، تبحث عن المتعة 🔥";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image19h);
            generateNotification(title, text, image);
        } else if (requestCode == 12) {
            String title = "             🔥 ابغيك بزاف 🔥";
            String text = " انا سلوى من المغرب،  يمكن اتواصل معك؟ ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image20h);
            generateNotification(title, text, image);
        } else if (requestCode == 13) {
            String title = "🔥فضيحة مغنية خليجية في السعودية🔥";
            String text = "                     فيديو";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image21h);
            generateNotification(title, text, image);
        } else if (requestCode == 14) {
            String title = "    🌹هاي عزيزي 💋";
            String text = "كيف الحال؟ عساك بخير. ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image22h);
            generateNotification(title, text, image);
        } else if (requestCode == 15) {
            String title = "🔥 فيديو لمصرية ترقص لخليجي 🔥";
            String text = "             سارع قبل الحذف ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image23h);
            generateNotification(title, text, image);
        } else if (requestCode == 16) {
            String title = "      ⛔كريمة بالقرب من موقعك ⛔";
            String text = "هل تود معرفة موقعها و رقم الهاتف الخاص بها؟ ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image00h);
            generateNotification(title, text, image);
        } else if (requestCode == 17) {
            String title = "⬇️توصلت برسالة خاصة⬇️";
            String text = "        📨📨📨";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image1h);
            generateNotification(title, text, image);
        } else if (requestCode == 18) {
            String title = "⛔تم تحديد مكان بنت بالقرب منك ⛔";
            String text = "      🔥اسمها حنان، تريد الزواج 🔥";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image2h);
            generateNotification(title, text, image);
        } else if (requestCode == 19) {
            String title = "            🔥 سلام حبيبي 💋";
            String text = "انا سميرة من مصر، عاوزه اتعرف عليك";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image3h);
            generateNotification(title, text, image);
        } else if (requestCode == 20) {
            String title = "❣️❣️ معجبة سرية ❣️❣";
            String text = "لماذا لا تجيب على اتصالاتي !";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image4h);
            generateNotification(title, text, image);
        } else if (requestCode == 21) {
            String title = "                 😘 هاي عزيزي 😍";
            String text = "انا سحر، عايزة اكلمك على الخاص لو سمحت\n";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image5h);
            generateNotification(title, text, image);
        } else if (requestCode == 22) {
            String title = "             💋مرحبا حبيبي 🔥";
            String text = "انا نسرين من تركيا، تحب نتكلم على الواتساب؟ ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image6h);
            generateNotification(title, text, image);
        } else if (requestCode == 23) {
            String title = "    💞أرقام بنات يبحثن عن شريك حياتهن💞";
            String text = "       ستجد ارقام بنات الواتساب على التطبيق";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image7h);
            generateNotification(title, text, image);
        } else if (requestCode == 24) {
            String title = "    🌹هاي عزيزي 💋";
            String text = "كيف الحال؟ عساك بخير. ";
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.image8h);
            generateNotification(title, text, image);
        }
    }
    private void generateNotification(String title, String text, Bitmap image) {
        Intent intent = new Intent(context, LoggedIn.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification notification = new NotificationCompat.Builder(context, "Callernamedetector")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(image))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(sound)
                .setVibrate(new long[]{400, 500, 300})
                .setChannelId("Callernamedetector")
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationChannel channel = new NotificationChannel("Callernamedetector", "Callernamedetector", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(sound, audioAttributes);
            channel.setVibrationPattern(new long[]{400, 500, 300});
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.notify(986, notification);
    }
}
