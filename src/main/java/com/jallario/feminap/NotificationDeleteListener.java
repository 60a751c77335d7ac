package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the reminder at the clicked position.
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
		listener.activity.database.delete("NOTIFICATION", "id = "+(long)listener.activity.notifications.get(position).id, null);
		// The list is reloaded before the adapter is notified, so the removed item is no longer
		// shown.
		listener.activity.loadNotifications();
		listener.activity.adapter.notifyDataSetChanged();
		dialog.dismiss();		
	}

}
