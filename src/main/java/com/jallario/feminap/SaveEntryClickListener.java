/*
 * Saves the edited value when the edit dialog's save button is pressed. It calls loadDay with
 * cycleTime and then writes to the FISHKI table. When recordId is 0 it inserts a new row, and
 * otherwise it updates the tapped entry's row. It then reloads entries, refreshes the adapter and
 * closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

class SaveEntryClickListener implements View.OnClickListener {
    final EditEntryItemClickListener parent;
    private final Dialog dialog;

    SaveEntryClickListener(EditEntryItemClickListener EditEntryItemClickListener, Dialog dialog) {
        this.parent = EditEntryItemClickListener;
        this.dialog = dialog;
    }
        @Override
        public void onClick(View v) {
                // Runs before the recordId check below, so any change loadDay makes to recordId
                // decides between insert and update.
                parent.listActivity.loadDay(parent.listActivity.cycleTime);
                Log.e("dat=" + DateFormat.format("dd MMMM yyyy", parent.listActivity.cycleTime), "va" + Math.round(parent.value * 10.0) / 10.0);
                ContentValues cv = new ContentValues();
                Log.e("id" + parent.listActivity.recordId, "val" + parent.listActivity.bmtType);
                // No record loaded for the day: insert a new row, otherwise update the existing one
                if (parent.listActivity.recordId == 0L) {
                    // The other columns of the new row get zero or empty defaults.
                    cv.put("SEX", 0);
                    cv.put("NASTR", 0);
                    cv.put("PILL", 0);
                    cv.put("NOTE", "");
                    // Stored as text rounded to one decimal, e.g. 62.349 becomes "62.3".
                    cv.put("BMT", "" + Math.round(parent.value * 10.0) / 10.0);
                    cv.put("BMT2", parent.listActivity.unitMode);
                    // The new row takes the tapped entry's own date, not cycleTime.
                    cv.put("DAT", ((WeightEntry) parent.listActivity.entries.get(parent.position)).date);
                    cv.put("KAPLI", 0);
                    cv.put("CERV", 0);
                    Log.e("insert", "" + parent.listActivity.database.insert("FISHKI", null, cv));

                } else {
                    // Only BMT and BMT2 change; the row's other columns keep their values.
                    cv.put("BMT", "" + Math.round(parent.value * 10.0) / 10.0);
                    cv.put("BMT2", parent.listActivity.unitMode);
                    // Matches the entry's row by its id; the logged number is the count of rows
                    // changed.
                    Log.e("update", "" + ((long) parent.listActivity.database.update("FISHKI", cv, "id = ?", new String[]{
                            "" + ((WeightEntry) parent.listActivity.entries.get(parent.position)).id
                    })));
                }
                // Entries are reloaded before the adapter is told of the change, so the list shows
                // the saved value.
                parent.listActivity.loadEntries();
                parent.listActivity.adapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }
