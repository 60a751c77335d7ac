/*
 * Opens a date picker at the edited row's current startDate and routes the picked date to
 * SetPregnancy's startDateListener, the same listener the add dialog's start button uses.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class EditStartDateClickListener implements View.OnClickListener
  {
    final PregnancyItemClickListener outer;

    EditStartDateClickListener(PregnancyItemClickListener a)
      {
        outer = a;
      }

    public void onClick(View src)
      {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(outer.outer.startDate);
        new DatePickerDialog(outer.outer, outer.outer.startDateListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
      }
  }
