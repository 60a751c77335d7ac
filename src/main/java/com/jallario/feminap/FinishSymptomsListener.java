/*
 * Ends the Symptoms activity without saving, so queued ratings are not written here.
 */
package com.jallario.feminap;

import android.view.View;

/* Call when activity should be finished */
class FinishSymptomsListener implements View.OnClickListener{
    final Symptoms activity;

    FinishSymptomsListener(Symptoms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.finish();
    }
}
