/*
 * Receives the picked time and stores it in the activity's shared hour and minute, where the save
 * listeners read it. It then shows the time on the button that the last opened dialog stored in
 * the activity.
 */
package com.jallario.feminap;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final Notification activity;

	TimeSetListener(Notification activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		activity.hour = hourOfDay;
		activity.minute = minute;
		// The calendar keeps today's date and exists only to format the time; 9:30 shows as 09:30,
		// or as 09:30 with the AM marker in 12-hour mode.
		Calendar calendar= Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, activity.hour);
		calendar.set(Calendar.MINUTE, activity.minute);
		
		SimpleDateFormat sdf;
		if(DateFormat.is24HourFormat(activity)){
			 sdf = new SimpleDateFormat("HH:mm");
		}
		else {
			 sdf = new SimpleDateFormat("hh:mm aa");
		}
		
		
		activity.button.setText(sdf.format(calendar.getTime()));
		
	}

}
