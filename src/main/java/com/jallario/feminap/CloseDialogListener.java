/*
 * Close button handler for the report settings dialog: it only dismisses the dialog, so the picked
 * dates are never copied into fromMillis and toMillis.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final Dialog dialog;

    CloseDialogListener(ReportSettingsListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
