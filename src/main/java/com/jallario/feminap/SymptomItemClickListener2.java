/*
 * Builds a title-less dialog from R.layout.addeditsymp for the tapped row and prefills its text
 * field with activity.symptoms at that position. The title, the three buttons and the field all
 * get the activity's typeface, and the title reads R.string.edit. The save, remove and close
 * buttons get listeners that receive this listener, the position and the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/* Opens the edit dialog for a clicked symptom */
class SymptomItemClickListener2 implements AdapterView.OnItemClickListener {
    final Sprsymp activity;

    SymptomItemClickListener2(Sprsymp activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addeditsymp);
        EditText text = (EditText) dialog.findViewById(R.id.added);
        // position indexes activity.symptoms directly, so that list must be in the same order as
        // the list view's rows.
        text.setText(activity.symptoms.get(position).name);
        ((TextView) dialog.findViewById(R.id.title)).setTypeface(activity.typeface);
        ((Button) dialog.findViewById(R.id.save)).setTypeface(activity.typeface);
        ((Button) dialog.findViewById(R.id.rem)).setTypeface(activity.typeface);
        ((Button) dialog.findViewById(R.id.close)).setTypeface(activity.typeface);
        text.setTypeface(activity.typeface);
        ((TextView) dialog.findViewById(R.id.title)).setText(activity.getResources().getString(R.string.edit));
        dialog.findViewById(R.id.save).setOnClickListener(new SymptomSaveListener(this, text, position, dialog));
        dialog.findViewById(R.id.rem).setOnClickListener(new SymptomDeleteListener(this, position, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissListener3(this, dialog));
        dialog.show();

    }

}
