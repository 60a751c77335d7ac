/*
 * Opens a date picker at the edited row's current endDate and routes the picked date to
 * SetPregnancy's endDateListener, the same listener the add dialog's end button uses.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class EditEndDateClickListener implements View.OnClickListener
  {
    final PregnancyItemClickListener outer;
    EditEndDateClickListener(PregnancyItemClickListener a) {
      outer = a;
      }

    public void onClick(View src)
      {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(outer.outer.endDate);
        new DatePickerDialog(outer.outer, outer.outer.endDateListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
      }
  }
