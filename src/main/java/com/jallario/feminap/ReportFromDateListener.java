package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stores the picked start date in pickedFromMillis; ReportApplyListener copies it to fromMillis only when
 * the settings are applied.
 */
class ReportFromDateListener implements DatePickerDialog.OnDateSetListener {
    final Report owner;

    ReportFromDateListener(Report owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // The month is zero-based; the range starts at midnight, so the day's records count.
        c.setTime(new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0));
        owner.pickedFromMillis = c.getTimeInMillis();
        owner.fromDateInput.setText(DateFormat.format("dd MMM yyyy", c.getTimeInMillis()));
    }
}
