/*
 * Click handler that closes the EditPill activity by calling finish on it.
 */
package com.jallario.feminap;

import android.view.View;

class FinishPillActivityListener implements View.OnClickListener {
    final EditPill activity;

    FinishPillActivityListener(EditPill activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
