/*
 * Closes the add-measurement dialog stored on the parent's activity, without writing anything to
 * the database.
 */
package com.jallario.feminap;

import android.view.View;

class AddMeasureCancelListener implements View.OnClickListener {

    final AddMeasureClickListener parent;

    AddMeasureCancelListener(AddMeasureClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dialog.dismiss();
    }
}
