/*
 * Closes the calendar dialog it was constructed with when the bound view is clicked, and changes
 * no stored data.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    private final Dialog dialog;
    private final CalendarFragment calendarActivity;

    CancelClickListener2(CalendarFragment calendarActivity, Dialog dialog) {
        this.calendarActivity = calendarActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
