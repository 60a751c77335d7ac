/*
 * Deletes the symptom at the given list position from SPRSYMP, together with every NEWSYMP rating
 * that refers to it through IDSPR. It then reloads the activity's list, refreshes the adapter and
 * closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

/* Called when symptom deleted */
class SymptomDeleteListener implements View.OnClickListener {
    final SymptomItemClickListener2 owner;
    private final Dialog dialog;
    private final int position;

    SymptomDeleteListener(SymptomItemClickListener2 owner, int position, Dialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(owner.activity);
        owner.activity.database = dbHelper.getWritableDatabase();
        // Both deletes read the id from the list before loadSymptoms rebuilds it, so position
        // still points at the chosen entry.
        owner.activity.database.delete("SPRSYMP", "id = " + owner.activity.symptoms.get(position).id, null);
        owner.activity.database.delete("NEWSYMP", "IDSPR = " + owner.activity.symptoms.get(position).id, null);
        owner.activity.loadSymptoms();
        owner.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
