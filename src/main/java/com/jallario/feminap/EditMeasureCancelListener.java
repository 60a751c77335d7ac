/*
 * Closes the edit-measurement dialog held on the parent's activity, leaving the MEASUR row
 * unchanged.
 */
package com.jallario.feminap;

import android.view.View;

class EditMeasureCancelListener implements View.OnClickListener {
    final MeasureItemClickListener parent;

    EditMeasureCancelListener(MeasureItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dialog.dismiss();
    }
}
