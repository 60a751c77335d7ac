/*
 * Closes the backup dialog it was built with when the bound view is clicked, and changes no data.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class BackupDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final MainActivity activity;

    BackupDismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
