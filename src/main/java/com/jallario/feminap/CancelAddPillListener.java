/*
 * Close button of the add-pill dialog: it only dismisses the dialog, so nothing typed is written
 * to the database.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class CancelAddPillListener implements View.OnClickListener {
    final AddPillClickListener parent;
    private final Dialog dialog;

    CancelAddPillListener(AddPillClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
