/*
 * Opens a date picker at the end date seeded by AddPregnancyClickListener or set by an earlier
 * pick, and sends the result to SetPregnancy's endDateListener.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class EndDateClickListener implements View.OnClickListener
  {
    final AddPregnancyClickListener outer;
    EndDateClickListener(AddPregnancyClickListener a) {
      outer = a;
      }

    public void onClick(View src)
      {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(outer.outer.endDate);
        new DatePickerDialog(outer.outer, outer.outer.endDateListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
      }
  }
