/*
 * Runs from the edit dialog's remove button. It opens a writable database into the activity's
 * field, deletes the row, cancels the alarm and closes the database. It then reloads the
 * activity's list, refreshes the adapter and dismisses the dialog.
 */
package com.jallario.feminap;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Deletes the reminder at the clicked position and cancels its alarm.
 */
class NotificationDeleteListener implements  View.OnClickListener {
	final NotificationItemClickListener listener;
	private final int position;
	private final Dialog dialog;

	NotificationDeleteListener(NotificationItemClickListener listener, int position, Dialog dialog) {
		this.listener = listener;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		FeminapDatabaseHelper helper= new FeminapDatabaseHelper(listener.activity);
		listener.activity.database=helper.getWritableDatabase();
		// The id is read from the list before loadNotifications replaces it, because position
		// refers to the list the dialog was opened from.
		listener.activity.database.delete("NOTIFICATION", "id = "+listener.activity.notifications.get(position).id, null);
		// MyService's alarm for this row: same receiver, request code = the row id.
		((AlarmManager) listener.activity.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(listener.activity,
				(int) listener.activity.notifications.get(position).id, new Intent(listener.activity, Reciver.class), PendingIntent.FLAG_IMMUTABLE));
		listener.activity.database.close();
		// notifyDataSetChanged after the reload makes the list view redraw without the deleted
		// entry.
		listener.activity.loadNotifications();
		listener.activity.adapter.notifyDataSetChanged();
		dialog.dismiss();		
	}

}
