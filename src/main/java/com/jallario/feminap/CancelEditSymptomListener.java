/*
 * Close button of the pill edit dialog opened by SymptomItemClickListener: it dismisses the dialog
 * and leaves the stored name and its entries unchanged.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class CancelEditSymptomListener implements View.OnClickListener {
    final SymptomItemClickListener parent;
    private final Dialog dialog;

    CancelEditSymptomListener(SymptomItemClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
