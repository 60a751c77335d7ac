/*
 * Closes the dialog opened by BmiDialogListener and saves nothing; only SaveBmiListener writes the
 * temperature.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class DismissBmiDialogListener implements View.OnClickListener{
    final BmiDialogListener owner;
    private final Dialog dialog;

    DismissBmiDialogListener(BmiDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
