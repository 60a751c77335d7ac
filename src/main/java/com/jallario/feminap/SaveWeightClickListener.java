/*
 * Writes the edited weight and date back to the WEIGHT row of the entry being edited, then
 * refreshes the list. Empty input writes nothing, yet the dialog is dismissed either way.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/* package */class SaveWeightClickListener implements View.OnClickListener {

	final EditItemClickListener owner;
	private final EditText weightInput;
	private final SharedPreferences preferences;
	private final DatePicker datePicker;
	private final int position;
	private final Dialog dialog;

	SaveWeightClickListener(EditItemClickListener owner2, EditText weigthInput,
			SharedPreferences preferences, DatePicker datePicker, int position,
			Dialog dialog) {
		this.owner = owner2;
		this.weightInput = weigthInput;
		this.preferences = preferences;
		this.datePicker = datePicker;
		this.position = position;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {

		String weightStr = weightInput.getText().toString();

		if (!weightStr.equals("")) {
			ContentValues values = new ContentValues();

			// With Lb 0 the typed text is stored unparsed; otherwise it is parsed as pounds and
			// multiplied by 0.454, so typing 150 stores about 68.1. Text that is not a number
			// throws NumberFormatException here.
			if (preferences.getInt("Lb", 0) == 0) {
				values.put("W", weightInput.getText().toString());
			} else {
				values.put(
						"W",
						(Float.parseFloat(weightInput.getText().toString())) * 0.454
								+ "");
			}

			// set keeps the current time of day from getInstance, so DAT carries the clock time of
			// the save, not midnight.
			Calendar cal = Calendar.getInstance();
			cal.set(datePicker.getYear(), datePicker.getMonth(),
					datePicker.getDayOfMonth());

			values.put("DAT", cal.getTimeInMillis());
			com.jallario.feminap.FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(
					owner.owner);
			// The old connection is closed before the field is reassigned; the row is then matched
			// by the id of the entry at position, and the list is reloaded before the adapter is
			// told.
			owner.owner.database.close();
			owner.owner.database = dbHelper.getWritableDatabase();
			owner.owner.database.update("WEIGHT", values, "id = ?",
					new String[] { "" + owner.owner.entries.get(position).id

					});
			owner.owner.loadEntries();

			owner.owner.adapter.notifyDataSetChanged();

		}
		dialog.dismiss();
	}
};
