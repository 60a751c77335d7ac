/*
 * Opens a date picker, started on today's date, over the edit dialog; the date chosen goes to the
 * list activity's dateSetListener.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener2 implements View.OnClickListener {
    final EditEntryItemClickListener parent;

    DatePickerClickListener2(EditEntryItemClickListener EditEntryItemClickListener) {
        this.parent = EditEntryItemClickListener;
    }

    @Override
    public void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on the
        // current date.
        new DatePickerDialog(parent.listActivity, parent.listActivity.dateSetListener, cal.get(1), cal.get(2), cal.get(5)).show();
    }
}
