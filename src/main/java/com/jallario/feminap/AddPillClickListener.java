/*
 * Opens the pill-name dialog in add mode when the EditPill screen's add button is clicked. The
 * dialog reuses the addeditsymp layout and applies the activity's typeface to its texts. It hides
 * the remove button, since there is no stored row yet, and hands saving and closing to
 * SaveNewPillListener and CancelAddPillListener.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class AddPillClickListener implements View.OnClickListener {
    final EditPill activity;

    AddPillClickListener(EditPill activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is built on every click, so no text from an earlier add carries over into
        // the field.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addeditsymp);
        ((TextView)  dialog.findViewById(R.id.title)).setTypeface(activity.typeface);
        ((Button)  dialog.findViewById(R.id.save)).setTypeface(activity.typeface);
        ((Button)  dialog.findViewById(R.id.rem)).setTypeface(activity.typeface);
        ((Button)  dialog.findViewById(R.id.close)).setTypeface(activity.typeface);
        final EditText edittext = (EditText) dialog.findViewById(R.id.added);
        edittext.setTypeface(activity.typeface);

        ((Button) dialog.findViewById(R.id.rem)).setVisibility(View.GONE);

        dialog.findViewById(R.id.save).setOnClickListener(new SaveNewPillListener(this, edittext, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new CancelAddPillListener(this, dialog));
        dialog.show();
    }
}
