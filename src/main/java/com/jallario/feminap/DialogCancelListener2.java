/*
 * Dismisses the edit-reminder dialog that NotificationItemClickListener opened, writing nothing to
 * the database.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {
    final NotificationItemClickListener listener;
    private final Dialog dialog;

    DialogCancelListener2(NotificationItemClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
