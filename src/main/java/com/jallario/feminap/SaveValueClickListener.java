/*
 * OK handler for the repetitions dialog. It parses the typed number into the exercises activity's
 * repsToday and stores it as FIEL1 in the FISHKI table. A zero exerciseId means the day has no row
 * yet, so one is inserted with the other columns zeroed or empty and the new id is kept; otherwise
 * that row is updated. The activity is then finished and restarted for the same day.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

class SaveValueClickListener implements DialogInterface.OnClickListener {
	final RepsDialogListener owner;
	private final EditText input;

	SaveValueClickListener(RepsDialogListener owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Empty input, or a number too long for an int, saves nothing, as Cancel does; trim only
		// removes surrounding spaces.
		int value;
		try {
			value = Integer.parseInt(this.input.getText().toString().trim());
		} catch (NumberFormatException e) {
			return;
		}
		// A leading minus sign parses, so negative counts are stored as typed.
		this.owner.exercises.repsToday = value;

		ContentValues values = new ContentValues();
		values.put("FIEL1", Integer.valueOf(this.owner.exercises.repsToday));

		if (this.owner.exercises.exerciseId == 0L) {
			values.put("SEX", Integer.valueOf(0));
			values.put("NASTR", Integer.valueOf(0));
			values.put("PILL", Integer.valueOf(0));
			values.put("NOTE", "");
			values.put("BMT", "");
			values.put("DAT", Long.valueOf(Exercises.dayStartMillis));
			values.put("KAPLI", Integer.valueOf(0));
			values.put("CERV", Integer.valueOf(0));
			this.owner.exercises.exerciseId = this.owner.exercises.database.insert("FISHKI", null, values);
		} else {
			// An update changes only FIEL1; the other columns keep their stored values.
			this.owner.exercises.database.update("FISHKI", values, "id = ?", new String[] { "" + this.owner.exercises.exerciseId });
		}

		// Restarting with dayStartMillis under "put" reopens the same day so the new count shows.
		this.owner.exercises.finish();
		Intent refreshIntent = new Intent();
		refreshIntent.setClass(this.owner.exercises, Exercises.class);
		refreshIntent.putExtra("put", Exercises.dayStartMillis);
		this.owner.exercises.startActivity(refreshIntent);
	}
}
