/*
 * Save button of the pill edit dialog: it renames the pill at the dialog's position in SPRPILL to
 * the field's text. It then reloads the activity's pill list, refreshes its adapter and dismisses
 * the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

class SaveEditSymptomListener implements View.OnClickListener {
    final SymptomItemClickListener parent;
    private final EditText input;
    private final int position;
    private final Dialog dialog;

    SaveEditSymptomListener(SymptomItemClickListener parent, EditText input, int position, Dialog dialog) {
        this.parent = parent;
        this.input = input;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ContentValues values = new ContentValues();
        values.put("NAME", input.getText().toString());
        FeminapDatabaseHelper databaseHelper = new FeminapDatabaseHelper(parent.activity);
        parent.activity.database = databaseHelper.getWritableDatabase();
        // The update matches by the row's stored id, so PILL entries that point at it through
        // IDSPR keep their link under the new name.
        parent.activity.database.update("SPRPILL", values, "id = ?", new String[]{"" + parent.activity.pills.get(position).id});
        parent.activity.database.close();
        parent.activity.loadPills();
        parent.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
