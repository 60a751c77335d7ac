/*
 * Opens a date picker preset to the activity's savedTime, which starts at the edited row's date.
 * The picked date goes to the activity's dateSetListener.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class EditMeasureDatePickListener implements View.OnClickListener {


    final MeasureItemClickListener parent;
    /**
     * Month is zero-based as Calendar returns it, which is what DatePickerDialog takes.
     */
    private int year, month, day;

    EditMeasureDatePickListener(MeasureItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(parent.activity.savedTime);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(parent.activity, parent.activity.dateSetListener, year, month, day).show();
    }
}
