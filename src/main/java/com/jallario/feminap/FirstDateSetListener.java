/*
 * Applies a picked start date, recomputes the end date from it, and updates both buttons on
 * SetPregnancy.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class FirstDateSetListener implements DatePickerDialog.OnDateSetListener
  {
	  final SetPregnancy outer;
	  FirstDateSetListener(SetPregnancy a) {
				outer = a;
				}

    public void onDateSet(DatePicker view, int year, int monthOfYear,
        int dayOfMonth)
      {
        // cal starts as the current instant, so the stored startDate carries the current time of
        // day, and endDate inherits it.
        Calendar cal = Calendar.getInstance();
        cal.set(year, monthOfYear, dayOfMonth);
        outer.startButton.setText(DateFormat.format(" dd MMMM yyyy",cal));
        outer.startDate = cal.getTimeInMillis();
        // end date is 280 days after the start date
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)+280);
        // Each start pick replaces any end date chosen earlier with start plus 280 days.
        outer.endDate = cal.getTimeInMillis();
        outer.endButton.setText(DateFormat.format(" dd MMMM yyyy",outer.endDate));
      }
};
