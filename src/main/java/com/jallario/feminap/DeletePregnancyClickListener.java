/*
 * Deletes the PREGPERIOD row whose id PregnancyItemClickListener stored in selectedId, then
 * refreshes SetPregnancy's list and closes the edit dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class DeletePregnancyClickListener implements View.OnClickListener
  {
    final PregnancyItemClickListener outer;
    private final Dialog dialog;

    DeletePregnancyClickListener(PregnancyItemClickListener a, Dialog ed)
      {
        outer = a;
        dialog = ed;
      }

    public void onClick(View src)
      {
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(outer.outer);
        // A new writable database replaces the shared field, and later queries on SetPregnancy
        // also use it.
        outer.outer.database  = dbHelper.getWritableDatabase();
        outer.outer.database.delete("PREGPERIOD", "id = " + outer.outer.selectedId, null);
        outer.outer.rows.clear();
        outer.outer.loadPregnancies();
        outer.outer.adapter.notifyDataSetChanged();
        dialog.dismiss();
      }
  }
