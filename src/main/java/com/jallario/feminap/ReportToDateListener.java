package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Stores the picked end date in pickedToMillis, which is copied to toMillis only when the report
 * settings are applied.
 */
class ReportToDateListener implements DatePickerDialog.OnDateSetListener {
    final Report owner;

    ReportToDateListener(Report owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Only the date is set; the time of day stays at the current time.
        c.set(year, monthOfYear, dayOfMonth);
        owner.pickedToMillis = c.getTimeInMillis();
        owner.toDateInput.setText(DateFormat.format("dd MMM yyyy", c.getTimeInMillis()));
    }
}
