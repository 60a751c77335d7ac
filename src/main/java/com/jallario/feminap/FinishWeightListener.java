/*
 * Ends the Weight activity on click, with no save or chart update first.
 */
package com.jallario.feminap;

import android.view.View;

class FinishWeightListener implements View.OnClickListener {
    final Weight activity;

    FinishWeightListener(Weight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
