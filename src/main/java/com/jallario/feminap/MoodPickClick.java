/*
 * Saves the mood picked from a list for the day selected in the day menu. It opens a writable
 * database into the shared static field. If the day has no record it inserts one, otherwise it
 * updates the mood column. It then closes the dialog and redraws the calendar.
 */
package com.jallario.feminap;

import static com.jallario.feminap.CalendarFragment.database;
import static com.jallario.feminap.CalendarFragment.refreshCalendar;
import static com.jallario.feminap.CalendarFragment.rootView;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

class MoodPickClick implements AdapterView.OnItemClickListener {

	final CalendarFragment host;

	private final Dialog dialog;

	MoodPickClick(CalendarFragment owner, Dialog d) {
		host = owner;
		dialog = d;}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

		// This replaces the shared static database with a newly opened writable one before any
		// write.
		database = new FeminapDatabaseHelper(
				rootView.getContext()).getWritableDatabase();
		ContentValues fishkiValues = new ContentValues();

		// dayRecordId 0 means the day has no FISHKI row, so a new row is inserted at noteTime with
		// neutral defaults. Otherwise only NASTR changes.
		if (host.dayRecordId == 0) {
			fishkiValues.put("SEX", 0);
			// Positions are stored 1-based so that 0 can mean no mood. Tapping the first item
			// stores 1, which DayMenuItemClick reads back as moodNames[0].
			fishkiValues.put("NASTR", position + 1);
			fishkiValues.put("PILL", 0);
			fishkiValues.put("NOTE", "");
			fishkiValues.put("BMT", "");
			fishkiValues.put("DAT",host.noteTime);
			fishkiValues.put("KAPLI", 0);
			database.insert("FISHKI", null, fishkiValues);
		} else {
			fishkiValues.put("NASTR", position + 1);
			database.update("FISHKI", fishkiValues, "id = ?",
					new String[]{"" + host.dayRecordId});
		}

		// Here the dialog closes before the refresh, the reverse of the intensity and mucus
		// handlers.
		dialog.dismiss();
		refreshCalendar();
	}
}
