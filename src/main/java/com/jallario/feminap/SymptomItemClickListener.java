/*
 * Opens the pill dialog in edit mode when a row of the EditPill list is tapped. It reuses the
 * addeditsymp layout, fills the field with the tapped pill's name and sets the title to the edit
 * string. The remove button stays visible. The tapped position goes to the save and remove
 * listeners, which use it to find the pill's id in the activity's list.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class SymptomItemClickListener implements AdapterView.OnItemClickListener {
    final EditPill activity;

    SymptomItemClickListener(EditPill activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addeditsymp);
        final EditText edittext = (EditText) dialog.findViewById(R.id.added);
        edittext.setText(activity.pills.get(position).name);

        ((TextView)  dialog.findViewById(R.id.title)).setTypeface(activity.typeface);
        ((Button)  dialog.findViewById(R.id.save)).setTypeface(activity.typeface);
        ((Button)  dialog.findViewById(R.id.rem)).setTypeface(activity.typeface);
        ((Button)  dialog.findViewById(R.id.close)).setTypeface(activity.typeface);
        edittext.setTypeface(activity.typeface);

        ((TextView) dialog.findViewById(R.id.title)).setText(activity.getResources().getString(R.string.edit));

        // Save, remove and close each get this dialog so they can dismiss it after acting.
        dialog.findViewById(R.id.save).setOnClickListener(new SaveEditSymptomListener(this, edittext, position, dialog));
        dialog.findViewById(R.id.rem).setOnClickListener(new RemoveSymptomListener(this, position, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new CancelEditSymptomListener(this, dialog));
        dialog.show();
    }
}
