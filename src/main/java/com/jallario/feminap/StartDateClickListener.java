/*
 * Opens a date picker at the add dialog's current startDate and sends the picked date to
 * SetPregnancy's startDateListener.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class StartDateClickListener implements View.OnClickListener
  {
    final AddPregnancyClickListener outer;
    StartDateClickListener(AddPregnancyClickListener a) {
      outer = a;
      }

    public void onClick(View src)
      {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(outer.outer.startDate);
        new DatePickerDialog(outer.outer, outer.outer.startDateListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
      }
  }
