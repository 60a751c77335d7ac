/*
 * Save button of the add-pill dialog: it inserts the field's text as a new SPRPILL name. It then
 * reloads the activity's pill list, refreshes its adapter and dismisses the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

class SaveNewPillListener implements View.OnClickListener {
    final AddPillClickListener parent;
    private final EditText input;
    private final Dialog dialog;

    SaveNewPillListener(AddPillClickListener parent, EditText input, Dialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ContentValues values = new ContentValues();
        // The text is stored as typed with no check, so an empty field still adds a row with an
        // empty name.
        values.put("NAME", input.getText().toString());
        FeminapDatabaseHelper databaseHelper = new FeminapDatabaseHelper(parent.activity);
        parent.activity.database = databaseHelper.getWritableDatabase();
        parent.activity.database.insert("SPRPILL", null, values);
        parent.activity.database.close();
        parent.activity.loadPills();
        parent.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
