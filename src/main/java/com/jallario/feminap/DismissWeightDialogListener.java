/*
 * Dismisses the add-weight dialog without inserting anything, so the typed weight and chosen date
 * are dropped and the chart stays as it was.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

/*  Called when dialog should be closed */
class DismissWeightDialogListener implements View.OnClickListener {
    final AddWeightClickListener owner;
    private final Dialog dialog;

    DismissWeightDialogListener(AddWeightClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
