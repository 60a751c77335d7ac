/*
 * Handles a picked date by setting its time to 00:00:00, showing it on the host's dateButton as
 * day, full month name and year with a leading space, and storing its millis in selectedTime.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final BT host;


	DateSetListener(BT localactivity) {
		this.host = localactivity;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day, 0, 0, 0);
		host.dateButton.setText(DateFormat.format(" dd MMMM yyyy", calendar));
		host.selectedTime = calendar.getTimeInMillis();

	}
}
