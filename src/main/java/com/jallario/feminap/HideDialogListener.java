/*
 * Click listener that dismisses the dialog supplied to its constructor whenever its view is
 * clicked.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class HideDialogListener implements View.OnClickListener {

    final Settings settings ;

    private final Dialog dialog;

    HideDialogListener(Settings settings0, Dialog dialog0) {
        settings = settings0 ;
        dialog = dialog0 ;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
