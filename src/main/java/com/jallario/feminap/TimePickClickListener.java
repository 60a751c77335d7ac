/*
 * Opens a time picker for an existing reminder, starting at the activity's current hour and
 * minute, which NotificationItemClickListener preloads. The result goes to the activity's
 * timeSetListener, and 24-hour mode follows the device setting.
 */
package com.jallario.feminap;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

class TimePickClickListener implements View.OnClickListener {
	final NotificationItemClickListener listener;

	TimePickClickListener(NotificationItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		TimePickerDialog tpd;
		if(DateFormat.is24HourFormat(listener.activity)){
			tpd = new TimePickerDialog(listener.activity, listener.activity.timeSetListener, listener.activity.hour, listener.activity.minute, true);
		}
		else {
			tpd = new TimePickerDialog(listener.activity, listener.activity.timeSetListener, listener.activity.hour, listener.activity.minute, false);
		}
		
		tpd.show();		
	}
}
