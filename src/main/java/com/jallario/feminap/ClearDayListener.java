/*
 * Deletes every NEWSYMP row whose Dat equals the shared Symptoms.selectedDay exactly, then closes
 * the Symptoms screen.
 */
package com.jallario.feminap;

import android.view.View;

/* Clears all selected symptoms for a day */
class ClearDayListener implements View.OnClickListener{
    final Symptoms activity;

    ClearDayListener(Symptoms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.database.delete("NEWSYMP", "Dat = " + Symptoms.selectedDay, null);
        activity.finish();
    }
}
