/*
 * Opens a dialog for entering a new symptom name on the Sprsymp screen and styles its title,
 * buttons and input with the activity's typeface. It wires save to AddSymptomSaveListener and
 * close to AddSymptomCloseListener, and both get this listener as owner to reach the activity.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/* Called when Add button is clicked */
class AddSymptomClickListener implements View.OnClickListener {
    final Sprsymp activity;

    AddSymptomClickListener(Sprsymp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addeditsymp);
        ((TextView) dialog.findViewById(R.id.title)).setTypeface(activity.typeface);
        ((Button) dialog.findViewById(R.id.save)).setTypeface(activity.typeface);
        ((Button) dialog.findViewById(R.id.rem)).setTypeface(activity.typeface);
        ((Button) dialog.findViewById(R.id.close)).setTypeface(activity.typeface);
        EditText text = (EditText) dialog.findViewById(R.id.added);
        text.setTypeface(activity.typeface);
        ((Button) dialog.findViewById(R.id.rem)).setVisibility(View.GONE);
        // The save listener gets the same EditText and dialog, reads the name from the field and
        // dismisses the dialog itself.
        dialog.findViewById(R.id.save).setOnClickListener(new AddSymptomSaveListener(this, text, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new AddSymptomCloseListener(this, dialog));
        dialog.show();
    }
}
