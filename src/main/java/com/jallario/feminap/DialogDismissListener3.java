/*
 * Dismisses the dialog opened through SymptomItemClickListener2 without touching the database, so
 * anything typed in it is dropped.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

/* Called when dialog (window) should be closed */
class DialogDismissListener3 implements View.OnClickListener {
    final SymptomItemClickListener2 owner;
    private final Dialog dialog;

    DialogDismissListener3(SymptomItemClickListener2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
