/*
 * Runs when the create dialog's save button is tapped, turning the fragment's shared start and end
 * dates into a stored row.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import java.util.Calendar;

/**
 * Inserts a new PERIOD row from the dialog's dates, then reloads the list and the calendar.
 */
class CreateSaveListener implements View.OnClickListener {
	private final Calendar calendar;
	final CreateClickListener parent;

	private final Dialog dialog;

	CreateSaveListener(CreateClickListener parent, Calendar currentDate,
			Dialog dialog) {
		this.parent = parent;
		this.calendar = currentDate;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(
				parent.fragment.rootView.getContext());
		
	    // Ovulation is the start day plus ovulationOffset days; with the default preferences that
	    // is 28 − 14 = 14, so a start of 1 March gives 15 March.
	    calendar.setTimeInMillis(parent.fragment.startMillis);
	    calendar.set(calendar.get(Calendar.YEAR), 
	    		calendar.get(Calendar.MONTH), 
	    		calendar.get(Calendar.DAY_OF_MONTH) + 
	    		parent.fragment.ovulationOffset);
	    parent.fragment.ovulationMillis = calendar.getTimeInMillis();
		
		// The database is reopened on each save because loadPeriods closes it when it finishes.
		parent.fragment.database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("START", parent.fragment.startMillis);
		// END is stored one day past the last day, so last day 5 March becomes 6 March;
		// loadPeriods then gets 5 days for a period starting 1 March.
		values.put("END", parent.fragment.endMillis + 24*60*60*1000);
		values.put("OVUL", parent.fragment.ovulationMillis);
		parent.fragment.database.insert("PERIOD", null, values);
		parent.fragment.periods.clear();
		
		
		
		parent.fragment.loadPeriods();
		CalendarFragment.refreshCalendar();
		dialog.dismiss();
	}
}
