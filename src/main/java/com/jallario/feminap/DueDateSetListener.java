/*
 * Applies a picked end date to SetPregnancy's end button and to its endDate field.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class DueDateSetListener implements DatePickerDialog.OnDateSetListener
  {
    final SetPregnancy outer;
    DueDateSetListener(SetPregnancy a) {
      outer = a;
      }

    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
      {
        Calendar cal = Calendar.getInstance();
        // Seeding from the current endDate keeps that time of day, because the set call below
        // replaces only year, month and day.
        cal.setTimeInMillis(outer.endDate);
        cal.set(year, monthOfYear, dayOfMonth);
        outer.endButton.setText(DateFormat.format(" dd MMMM yyyy",cal.getTimeInMillis()));
        outer.endDate = cal.getTimeInMillis();
      }
  };
