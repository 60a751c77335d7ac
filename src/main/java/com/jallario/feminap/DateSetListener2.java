/*
 * Takes the date chosen in the picker, shows it on the list activity's date button and stores it
 * as cycleTime, which the next save passes to loadDay.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    final BTList listActivity;

    DateSetListener2(BTList listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // Hour, minute and second are set to zero, but the milliseconds keep whatever value
        // getInstance gave them.
        cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        listActivity.closeButton.setText(DateFormat.format(" dd MMMM yyyy", cal));
        listActivity.cycleTime = cal.getTimeInMillis();
    }
}
