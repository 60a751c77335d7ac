/*
 * Inserts the dialog's start and end dates as a new PREGPERIOD row, then rebuilds SetPregnancy's
 * list and closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

class SavePregnancyClickListener implements View.OnClickListener
  {
    final AddPregnancyClickListener outer;
    private final Dialog dialog;

    SavePregnancyClickListener(AddPregnancyClickListener a, Dialog ed)
      {
        outer = a;
        dialog = ed;
      }

    public void onClick(View src)
      {
        ContentValues cv=new ContentValues();
        // Both values are the millisecond timestamps held on SetPregnancy, stored under START and
        // END.
        cv.put("START",outer.outer.startDate);
        cv.put("END",outer.outer.endDate);
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(outer.outer);
        outer.outer.database  = dbHelper.getWritableDatabase();
        outer.outer.database.insert("PREGPERIOD", null, cv);
        // rows is emptied and refilled by loadPregnancies, and only then is the adapter notified
        // so the list redraws.
        outer.outer.rows.clear();
        outer.outer.loadPregnancies();
        outer.outer.adapter.notifyDataSetChanged();
        dialog.dismiss();
      }
  }
