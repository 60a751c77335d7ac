/*
 * Opens a date picker on outer.owner, starting at today, and hands the picked date to
 * owner.dateSetListener.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener
  {
    final BmiDialogListener outer;

    DatePickerClickListener(BmiDialogListener b)
      {
        outer = b;
      }

    public void onClick(View src)
      {
        final Calendar c;
        c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the value
        // passes straight through.
        new DatePickerDialog(outer.owner, outer.owner.dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
      }
  }
