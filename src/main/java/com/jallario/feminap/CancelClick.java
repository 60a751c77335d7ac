/*
 * Closes the dialog it was built with when clicked, without touching the database or redrawing the
 * calendar.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class CancelClick implements View.OnClickListener {

    final CalendarFragment host;
    private final Dialog dialog;

    CancelClick(CalendarFragment owner, Dialog d) {
        host = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
