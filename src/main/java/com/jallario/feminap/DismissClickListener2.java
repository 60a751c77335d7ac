/*
 * Closes the calendar dialog it was given when the bound view is clicked. No database row or
 * calendar state is touched.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    private final Dialog dialog;

    private final CalendarFragment calendarActivity;

    DismissClickListener2(CalendarFragment calendarActivity, Dialog dialog) {
        this.calendarActivity = calendarActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
