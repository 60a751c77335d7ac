/*
 * Writes the edit dialog's name and the activity's current hour and minute to the reminder's
 * NOTIFICATION row, then reloads the list and closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

class NotificationSaveListener implements  View.OnClickListener {
	final NotificationItemClickListener listener;
	private final EditText editText;
	private final int position;
	private final Dialog dialog;

	NotificationSaveListener(NotificationItemClickListener listener, EditText editText, int position, Dialog dialog) {
		this.listener = listener;
		this.editText = editText;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ContentValues values = new ContentValues();				
		values.put("NAME", editText.getText().toString());
		values.put("HOUR", listener.activity.hour);
		values.put("MIN", listener.activity.minute);
		// Saving always sets the reminder back to on, even if its checkbox was off.
		values.put("FLAG", 1);
		FeminapDatabaseHelper helper= new FeminapDatabaseHelper(listener.activity);
		// A new writable connection is stored in the activity's field and closed right after the
		// update.
		listener.activity.database=helper.getWritableDatabase();									
		listener.activity.database.update("NOTIFICATION", 
				values, "id = ?", 
				new String[]{""+listener.activity.notifications.get(position).id});
		listener.activity.database.close();
		// The row id was already read at the given position, which refers to the list as it was
		// before this reload.
		listener.activity.loadNotifications();
		listener.activity.adapter.notifyDataSetChanged();
		dialog.dismiss();		
	}

}
