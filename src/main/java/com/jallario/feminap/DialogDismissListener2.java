/*
 * Click handler that dismisses the notification dialog it was built with, closing it without
 * saving anything.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final AddNotificationListener owner;
    private final Dialog dialog;

    DialogDismissListener2(AddNotificationListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
