/*
 * Turns a broadcast that carries an "extra" string into a system notification titled "Feminap".
 * The notification uses that string as its text and ticker, plays the default sound, vibrates in a
 * fixed pattern, and opens MainActivity when tapped, dismissing itself at the same time. After
 * posting it, the receiver starts MyService.
 */
package com.jallario.feminap;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class Reciver extends BroadcastReceiver {
	final String LOG_TAG="myLogs";
	@Override
	public void onReceive( Context context, Intent intent) {
		
		
		 Log.d(LOG_TAG, "onReceive" + intent.getStringExtra("extra"));
		 Bundle extras = intent.getExtras();
		 NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 Intent myIntent = new Intent(context, MainActivity.class);
		 // Request code 0 with the same intent gives every notification the same PendingIntent.
		 // FLAG_IMMUTABLE is required for apps that target Android 12 or later.
		 PendingIntent contentIntent = PendingIntent.getActivity(context, 0, myIntent,PendingIntent.FLAG_IMMUTABLE);
		 NotificationCompat.Builder notificationBuilder;
		 notificationBuilder = new NotificationCompat.Builder(
				 context).setContentTitle("Feminap")
				 .setContentText(extras.getString("extra")+"").setTicker(extras.getString("extra")+"")
				 .setWhen(System.currentTimeMillis())
				 .setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
				 .setContentIntent(contentIntent).setDefaults(android.app.Notification.DEFAULT_SOUND).setAutoCancel(true)
				 .setSmallIcon(R.drawable.ic_noti)
				 ;
		 // A random id from 0 to 999 usually keeps a new notification from replacing an earlier
		 // one; when two draws match, the later one replaces the earlier.
		 notificationManager.notify(new Random().nextInt(1000), notificationBuilder.getNotification());
		 
		 
		 // Restart the scheduling service, which sets the reminder again for its next day
		 Intent serviceIntent = new Intent(context, MyService.class);
		 context.startService(serviceIntent);
       
        }
	
	
}
