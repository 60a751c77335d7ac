/*
 * Stores the typed name as a new SPRSYMP row, rebuilds the activity's symptom list from the
 * database, refreshes the adapter so the new name shows, then closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

/* Called when "save" button is clicked */
class AddSymptomSaveListener implements View.OnClickListener {
    final AddSymptomClickListener owner;
    private final Dialog dialog;
    private final EditText input;

    AddSymptomSaveListener(AddSymptomClickListener owner, EditText input, Dialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ContentValues coldValues = new ContentValues();
        // The text is stored as typed, so an empty field still inserts a row.
        coldValues.put("NAME", input.getText().toString());
        // Each save opens a fresh helper, and its writable database replaces the activity's
        // reference.
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(owner.activity);
        owner.activity.database = dbHelper.getWritableDatabase();
        owner.activity.database.insert("SPRSYMP", null, coldValues);
        // The list is emptied before reloading, and the adapter is notified afterwards so the view
        // matches.
        owner.activity.symptoms.clear();
        owner.activity.loadSymptoms();
        owner.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
