package com.jallario.feminap;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Schedules every NOTIFICATION row that is on (FLAG 1) for its next HOUR:MIN, delivered to
 * Reciver with the reminder's text as "extra"; the alarms of rows that are off are cancelled.
 */
public class MyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		SQLiteDatabase database = new FeminapDatabaseHelper(this).getWritableDatabase();
		Cursor cursor = database.query("NOTIFICATION", null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				Intent reminder = new Intent(this, Reciver.class);
				reminder.putExtra("extra", cursor.getString(cursor.getColumnIndex("NAME")));
				// One alarm per row: the row id tells the pending intents apart.
				PendingIntent pending = PendingIntent.getBroadcast(this, cursor.getInt(cursor.getColumnIndex("id")),
						reminder, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				if (cursor.getInt(cursor.getColumnIndex("FLAG")) == 1) {
					Calendar time = Calendar.getInstance();
					time.set(Calendar.HOUR_OF_DAY, cursor.getInt(cursor.getColumnIndex("HOUR")));
					time.set(Calendar.MINUTE, cursor.getInt(cursor.getColumnIndex("MIN")));
					time.set(Calendar.SECOND, 0);
					time.set(Calendar.MILLISECOND, 0);
					// A time already past today fires tomorrow.
					if (time.getTimeInMillis() <= System.currentTimeMillis()) {
						time.add(Calendar.DATE, 1);
					}
					alarms.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pending);
				} else {
					alarms.cancel(pending);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
