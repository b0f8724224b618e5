/*
 * Turns each Firebase Cloud Messaging message that reaches this service into a system
 * notification. A non-empty data map takes priority: its titulo, mensaje, id_canal and link
 * entries build a notification whose tap opens NotificationIrVideo with the channel id and link as
 * extras. An empty data map falls back to the message's notification payload, and its tap opens
 * MainActivity. Both paths post to the same channel id and notification id, creating the channel
 * first on Android 8.0 and later. New registration tokens are only printed.
 */
package com.branevan.tvlatino;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessaging extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("............... remoteMessage => " + remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        System.out.println("............... data => " + data);

        // Any message with at least one data key takes this branch, even if it also carries a
        // notification payload.
        if (data.size() > 0)
        {
            String titulo = data.get("titulo");
            String mensaje = data.get("mensaje");
            String idCanal = data.get("id_canal");
            String link = data.get("link");

            // id_canal must be a decimal integer string; a missing or non-numeric value makes
            // parseInt throw NumberFormatException before any notification is built.
            int idCanalInt = Integer.parseInt(idCanal);

            Intent intent = new Intent(this, NotificationIrVideo.class);
            intent.putExtra("id_canal", idCanalInt);
            intent.putExtra("link", link);
            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);

            // This channel id must match the channel created below, or on Android 8.0 and later
            // the notification is not shown.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_id_notifications")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setContentTitle(titulo)
                    .setContentText(mensaje)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            // BigTextStyle shows the whole mensaje when the notification is expanded, not just one
            // truncated line.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(mensaje);

            notificationBuilder.setStyle(bigTextStyle);

            NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = null;

            // Versión Android Oreo incluido
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                channel = new NotificationChannel("channel_id_notifications", "Notificaciones", NotificationManager.IMPORTANCE_DEFAULT);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel);
            }

            // Both branches post with id 1, so a new notification replaces whichever one is still
            // shown.
            notificationManager.notify(1, notificationBuilder.build());
        }
        else {
            // This branch expects a notification payload; its title and body fill the same layout
            // the data branch uses.
            RemoteMessage.Notification notificationData = remoteMessage.getNotification();

            String titulo = notificationData.getTitle();
            String mensaje = notificationData.getBody();

            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_id_notifications")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setContentTitle(titulo)
                    .setContentText(mensaje)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(mensaje);

            notificationBuilder.setStyle(bigTextStyle);

            NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = null;

            // Versión Android Oreo incluido
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                channel = new NotificationChannel("channel_id_notifications", "Notificaciones", NotificationManager.IMPORTANCE_DEFAULT);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel);
            }

            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * The new token is printed and neither stored nor sent.
     */
    @Override
    public void onNewToken(String token) {
        System.out.println("............... token => " + token);
    }
}
