/*
 * Dismisses the add-symptom dialog opened by AddSymptomClickListener without writing to the
 * database, so the typed name is dropped with the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

/* Called when Cancel button is clicked */
class AddSymptomCloseListener implements View.OnClickListener {
    final AddSymptomClickListener owner;
    private final Dialog dialog;

    AddSymptomCloseListener(AddSymptomClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
