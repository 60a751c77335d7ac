/*
 * Deletes the measurement at the captured list position from MEASUR, reloads the list, closes the
 * dialog and redraws the adapter.
 */
package com.jallario.feminap;

import android.view.View;

class DeleteMeasureClickListener implements View.OnClickListener {
    private final int position;

    final MeasureItemClickListener parent;

    DeleteMeasureClickListener(MeasureItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(parent.activity);
        // A new writable database is opened and replaces the activity's handle before the delete.
        parent.activity.database = dbHelper.getWritableDatabase();
        // The row id is looked up in measurements at click time, using the position captured when
        // the dialog opened.
        parent.activity.database.delete("MEASUR", "id = " + parent.activity.measurements.get(position).id, null);
        parent.activity.loadMeasurements();
        parent.activity.dialog.dismiss();
        parent.activity.adapter.notifyDataSetChanged();
    }
}
