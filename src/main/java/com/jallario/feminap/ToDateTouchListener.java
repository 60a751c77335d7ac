/*
 * Touching the report's end-date field asks the Report activity to show its managed dialog 2;
 * returning false lets the touch also reach the field.
 */
package com.jallario.feminap;

import android.view.MotionEvent;
import android.view.View;

class ToDateTouchListener implements View.OnTouchListener {
    final ReportSettingsListener owner;

    ToDateTouchListener(ReportSettingsListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.owner.showDialog(2);
        return false;
    }
}
