/*
 * Renames the symptom at the given position by replacing NAME in its SPRSYMP row with the edited
 * text. It then reloads the activity's list, refreshes the adapter and closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

class SymptomSaveListener implements View.OnClickListener {
    final SymptomItemClickListener2 owner;
    private final Dialog dialog;
    private final int position;
    private final EditText input;

    SymptomSaveListener(SymptomItemClickListener2 owner, EditText input, int position, Dialog dialog) {
        this.owner = owner;
        this.input = input;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ContentValues coldValues = new ContentValues();
        coldValues.put("NAME", input.getText().toString());
        // Each save opens a helper and stores its writable database on the activity.
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(owner.activity);
        owner.activity.database = dbHelper.getWritableDatabase();
        // The row is chosen by the entry's id, not by position, and an empty field writes an empty
        // name.
        owner.activity.database.update("SPRSYMP", coldValues, "id = ?", new String[]{owner.activity.symptoms.get(position).id + ""});
        owner.activity.loadSymptoms();
        owner.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
