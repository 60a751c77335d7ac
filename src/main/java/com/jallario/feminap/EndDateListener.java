/*
 * Applies a date picked for a period's last day, from either the create or the edit dialog, to the
 * fragment's endMillis and endButton.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateListener implements DatePickerDialog.OnDateSetListener {
	final PeriodFragment fragment;

	EndDateListener(PeriodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar currentDate = Calendar.getInstance();
		// Seeding from the old endMillis before setting year, month and day keeps its time of day,
		// so only the date changes.
		currentDate.setTimeInMillis(fragment.endMillis);
	    currentDate.set(year, monthOfYear, dayOfMonth);
	    
	    fragment.endButton.setText(DateFormat.format(" dd MMMM yyyy", currentDate.getTimeInMillis()));
	    fragment.endMillis = currentDate.getTimeInMillis();
	    		
				    
	}
}
