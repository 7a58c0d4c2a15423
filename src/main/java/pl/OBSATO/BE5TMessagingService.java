package pl.OBSATO;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.webview.OfflineCache;

import pl.OBSATO.activity.Main;
import pl.OBSATO.activity.Player;
import pl.OBSATO.activity.Ranking;
import pl.OBSATO.activity.Tournament;
import pl.OBSATO.activity.Window;

public class BE5TMessagingService extends FirebaseMessagingService {
    private void showNotification(RemoteMessage remoteMessage) {
        OfflineCache.urlFilter = B5.baseUrl;
        int i = 0;
        Intent intent = new Intent(this, Main.class);
        intent.addFlags(268435456);
        Log.d("notify", remoteMessage.b().toString());
        Intent intent2 = new Intent(this, Main.class);
        PendingIntent pendingIntent = null;
        if (remoteMessage.b().get("activity") != null) {
            if (remoteMessage.b().get("activity").equals("start")) {
                intent2.addFlags(268435456);
                intent2.putExtra("url", remoteMessage.b().get("url"));
            } else if (remoteMessage.b().get("activity").equals("window")) {
                intent2 = new Intent(this, Window.class);
                intent2.putExtra("url", remoteMessage.b().get("url"));
                intent2.putExtra("title", remoteMessage.b().get("title"));
                intent2.putExtra("color", remoteMessage.b().get("color"));
                intent2.putExtra("orientation", remoteMessage.b().get("orientation"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.a(intent);
            } else if (remoteMessage.b().get("activity").equals("tournament")) {
                intent2 = new Intent(this, Tournament.class);
                intent2.putExtra("id", remoteMessage.b().get("id"));
                intent2.putExtra("name", remoteMessage.b().get("name"));
                intent2.putExtra("tab", remoteMessage.b().get("tab"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.a(intent);
            } else if (remoteMessage.b().get("activity").equals("ranking")) {
                intent2 = new Intent(this, Ranking.class);
                intent2.putExtra("id", remoteMessage.b().get("id"));
                intent2.putExtra("short", remoteMessage.b().get("short"));
                intent2.putExtra("name", remoteMessage.b().get("name"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.a(intent2);
                intent2.addFlags(67108864);
            } else if (remoteMessage.b().get("activity").equals("message")) {
                intent2 = new Intent(this, Player.class);
                intent2.putExtra("id", remoteMessage.b().get("id"));
                intent2.putExtra("conversation", remoteMessage.b().get("conversation"));
                intent2.putExtra("name", remoteMessage.b().get("name"));
                intent2.putExtra("mode", "1");
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.a(intent2);
                intent2.addFlags(67108864);
            }
            if (!remoteMessage.b().get("activity").equals("start")) {
                pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{intent, intent2}, Build.VERSION.SDK_INT >= 31 ? 33554432 : 1073741824);
            }
        }
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent2, Build.VERSION.SDK_INT >= 31 ? 33554432 : 268435456);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("2131755104", "LeagueApp", 4));
        }
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "2131755104");
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.d(R.drawable.notification);
        builder.a(getResources().getColor(R.color.colorAccent));
        builder.a(true);
        builder.e(1);
        builder.setSound(defaultUri);
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        builder.setLights(-256, 3000, 3000);
        builder.c(1);
        builder.b(-1);
        builder.a(pendingIntent);
        if (remoteMessage.b().get("line1") != null) {
            builder.c((CharSequence) remoteMessage.b().get("line1"));
            builder.b((CharSequence) remoteMessage.b().get("line2"));
        } else if (remoteMessage.c() == null) {
            return;
        } else {
            builder.c(remoteMessage.c().b());
            builder.b(remoteMessage.c().a());
        }
        if (remoteMessage.b().get("notification_id") != null) {
            i = Integer.parseInt((String) remoteMessage.b().get("notification_id"));
        }
        if (remoteMessage.b().containsKey("btn1txt")) {
            builder.addAction((int) R.drawable.common_google_signin_btn_icon_dark, remoteMessage.b().get("btn1txt"), (PendingIntent) null);
        }
        if (remoteMessage.b().containsKey("btn2txt")) {
            builder.addAction((int) R.drawable.common_google_signin_btn_icon_dark, remoteMessage.b().get("btn2txt"), (PendingIntent) null);
        }
        if (remoteMessage.b().containsKey("btn3txt")) {
            builder.addAction((int) R.drawable.common_google_signin_btn_icon_dark, remoteMessage.b().get("btn3txt"), (PendingIntent) null);
        }
        notificationManager.notify(i, builder.a());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            showNotification(remoteMessage);
        }
    }
}
