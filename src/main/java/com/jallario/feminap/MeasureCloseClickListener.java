/*
 * Leaves the measurement screen by finishing the activity when the close view is clicked.
 */
package com.jallario.feminap;

import android.view.View;

class MeasureCloseClickListener implements View.OnClickListener {
    private final Measur activity;

    MeasureCloseClickListener(Measur activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
