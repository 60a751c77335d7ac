/*
 * Runs when the edit dialog's save button is tapped; it repeats CreateSaveListener's date
 * arithmetic but updates the row in place instead of inserting one.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import java.util.Calendar;

/**
 * Writes the edited dates over the selected PERIOD row by its id, then reloads the list and the
 * calendar.
 */
class EditSaveListener implements View.OnClickListener {
	private final Calendar calendar;
	final PeriodFragment fragment;
	private final int position;
	private final Dialog dialog;

	EditSaveListener(PeriodFragment fragment, Calendar currentDate, int position,
			Dialog dialog) {
		this.fragment = fragment;
		this.calendar = currentDate;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v){
	    FeminapDatabaseHelper dbHelper = 
	    		new FeminapDatabaseHelper(fragment.rootView.getContext());
	    fragment.database = dbHelper.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    // Ovulation is recomputed from the start, which may have changed: start day plus
	    // ovulationOffset days, e.g. 1 March plus 14 gives 15 March.
	    calendar.setTimeInMillis(fragment.startMillis);
	    calendar.set(calendar.get(Calendar.YEAR), 
	    		calendar.get(Calendar.MONTH), 
	    		calendar.get(Calendar.DAY_OF_MONTH) + fragment.ovulationOffset);
	    fragment.ovulationMillis = calendar.getTimeInMillis();
	    values.put("START", fragment.startMillis);
	    // Adds back the day showEditDialog took off, so END is again one day past the period's
	    // last day.
	    values.put("END", fragment.endMillis + 24*60*60*1000);
	    values.put("OVUL", fragment.ovulationMillis);
	    // position indexes periods as loadPeriods last built it, and "id" holds column 0 of that
	    // row. Pregnancy entries carry id 0 but never get here, because showEditDialog opens
	    // nothing when start is 0.
	    fragment.database.update("PERIOD", values, 
	    		"id = ?", new String[]{"" + fragment.periods.get(position).get("id")});
	    
	    
		
			fragment.periods.clear();
		
	    fragment.loadPeriods();
	    CalendarFragment.refreshCalendar();
	    dialog.dismiss();
	}
}
