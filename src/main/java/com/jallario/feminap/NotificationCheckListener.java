package com.jallario.feminap;

import android.content.ContentValues;
import android.util.Log;
import android.widget.CompoundButton;

/**
 * Stores a checkbox state as FLAG, 1 or 0, on the reminder row.
 */
class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {

	final NotificationAdapter adapter;

	NotificationCheckListener(NotificationAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag holds the list position set in getView. It is turned into the row id here.
		long id=adapter.getNotification((int)(buttonView.getTag())).id;
		ContentValues cv = new ContentValues();
		if(isChecked){
		cv.put("FLAG", 1);}
		else { cv.put("FLAG", 0);}
		// The item keeps the state too, so a row drawn again shows it rather than the old one.
		adapter.getNotification((int)(buttonView.getTag())).flag=cv.getAsInteger("FLAG");
		int updated = adapter.database.update("NOTIFICATION", cv, "id="+id, null);
	    // Logs the number of rows updated.
	    Log.e("up", "" + updated);

	}
}
