/*
 * Applies a date picked for a period's first day, from either dialog, to startMillis and
 * startButton. It also resets the end to start plus periodLengthDays, so a changed start replaces
 * any end picked before.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateListener implements DatePickerDialog.OnDateSetListener {
	final PeriodFragment fragment;

	StartDateListener(PeriodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		Calendar currentDate = Calendar.getInstance();
	    // currentDate keeps the current time of day, because it is not seeded from startMillis.
	    currentDate.set(year, monthOfYear, dayOfMonth);
	    
	    fragment.startButton.setText(DateFormat.format(" dd MMMM yyyy", currentDate));
	    fragment.startMillis = currentDate.getTimeInMillis();
	    // Rolls over as in the create dialog: 30 April plus 4 days gives 4 May.
	    currentDate.set(currentDate.get(Calendar.YEAR), 
	    		currentDate.get(Calendar.MONTH), 
	    		currentDate.get(Calendar.DAY_OF_MONTH) + fragment.periodLengthDays);
	    
	    fragment.endMillis = currentDate.getTimeInMillis(); 
	    fragment.endButton.setText(DateFormat.format(" dd MMMM yyyy", fragment.endMillis));
	    
	    				    
	}
}
