/*
 * Remove button of the pill edit dialog: it deletes the pill's SPRPILL row and its PILL entries,
 * then reloads the list and closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class RemoveSymptomListener implements View.OnClickListener {
    final SymptomItemClickListener parent;
    private final int position;
    private final Dialog dialog;

    RemoveSymptomListener(SymptomItemClickListener parent, int position, Dialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FeminapDatabaseHelper databaseHelper = new FeminapDatabaseHelper(parent.activity);
        parent.activity.database = databaseHelper.getWritableDatabase();
        // Both deletes read the id from pills at the tapped position before loadPills runs, so it
        // still matches the row the dialog was opened for.
        parent.activity.database.delete("SPRPILL", "id = " + parent.activity.pills.get((position)).id, null);
        parent.activity.database.delete("PILL", "IDSPR = " + parent.activity.pills.get((position)).id, null);
        parent.activity.loadPills();
        parent.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
