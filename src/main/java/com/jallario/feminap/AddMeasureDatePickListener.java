/*
 * Opens a date picker preset to the activity's savedTime. The picked date is handed to the
 * activity's dateSetListener rather than handled here.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class AddMeasureDatePickListener implements View.OnClickListener {


    final AddMeasureClickListener parent;
    /**
     * Month comes zero-based from Calendar, which is the form DatePickerDialog expects.
     */
    private int year, month, day;

    AddMeasureDatePickListener(AddMeasureClickListener parent) {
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
