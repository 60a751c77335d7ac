/*
 * Takes the date chosen in a date picker dialog, stores its first second, midnight, in
 * owner.fromMillis and shows it in owner.weightInput as day, short month and year.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateListener2 implements DatePickerDialog.OnDateSetListener {

	final ListWei owner;

	StartDateListener2(ListWei owner2) {
		this.owner = owner2;

	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		Calendar date = Calendar.getInstance();
		date.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
		owner.fromMillis = date.getTimeInMillis();

		owner.weightInput.setText(DateFormat.format("dd MMM yyyy",
				owner.fromMillis));

	}
};
