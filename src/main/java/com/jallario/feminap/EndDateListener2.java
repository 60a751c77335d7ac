/*
 * Takes the date chosen in a date picker dialog, stores the last second of that day, 23:59:59, in
 * owner.toMillis, and shows it in owner.goalInput as day, short month and year.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateListener2 implements DatePickerDialog.OnDateSetListener {

	final ListWei owner;

	EndDateListener2(ListWei owner2) {
		this.owner = owner2;

	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		Calendar date = Calendar.getInstance();
		date.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
		owner.toMillis = date.getTimeInMillis();

		owner.goalInput.setText(DateFormat.format("dd MMM yyyy",
				owner.toMillis));

	}
};
