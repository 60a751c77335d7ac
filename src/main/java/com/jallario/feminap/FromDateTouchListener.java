/*
 * Touching the report's start-date field asks the Report activity to show its managed dialog 1;
 * returning false lets the touch also reach the field.
 */
package com.jallario.feminap;

import android.view.MotionEvent;
import android.view.View;

class FromDateTouchListener implements View.OnTouchListener {
    final ReportSettingsListener owner;

    FromDateTouchListener(ReportSettingsListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.owner.showDialog(1);
        return false;
    }
}
