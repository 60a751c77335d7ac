/*
 * Applies a date from a DatePickerDialog to the open measurement dialog: the date button's text
 * and the activity's savedTime.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

class MeasureDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final Measur activity;

    MeasureDateSetListener(Measur activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // set() changes only year, month and day, so hour and minute stay at the current time.
        calendar.set(year, monthOfYear, dayOfMonth);
        // Needs activity.dialog to be showing the measurement layout that holds R.id.date.
        Button dateButton = activity.dialog.findViewById(R.id.date);
        dateButton.setText(DateFormat.format(" dd MMMM yyyy", calendar));
        activity.savedTime = calendar.getTimeInMillis();
    }
}
