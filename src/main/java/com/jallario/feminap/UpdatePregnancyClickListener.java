/*
 * Writes the edited start and end dates back to the PREGPERIOD row named by selectedId, then
 * rebuilds the list and closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

class UpdatePregnancyClickListener implements View.OnClickListener
  {
    final PregnancyItemClickListener outer;
    private final Dialog dialog;

    UpdatePregnancyClickListener(PregnancyItemClickListener a, Dialog ed)
      {
        outer = a;
        dialog = ed;
      }

    public void onClick(View src)
      {
        ContentValues cv=new ContentValues();
        cv.put("START",outer.outer.startDate);
        cv.put("END",outer.outer.endDate);
        // The shared database is closed before a new writable one is opened and stored in the same
        // field.
        outer.outer.database.close();
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(outer.outer);
        outer.outer.database = dbHelper.getWritableDatabase();
        outer.outer.database.update("PREGPERIOD", cv, "id = " + outer.outer.selectedId, null);
        // The list is emptied and reloaded from the table before the adapter is notified, so the
        // redraw shows the updated dates.
        outer.outer.rows.clear();
        outer.outer.loadPregnancies();
        outer.outer.adapter.notifyDataSetChanged();
        dialog.dismiss();
      }
  }
