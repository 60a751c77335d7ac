package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

/**
 * Handles the delete button in a period's dialog. It removes that PERIOD row, reloads the owner's
 * list and the calendar, and closes the dialog.
 */
class DeletePeriodListener implements View.OnClickListener {
    final PeriodFragment owner;
    private final int position;
    private final Dialog dialog;

    DeletePeriodListener(PeriodFragment owner, int position, Dialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FeminapDatabaseHelper databaseHelper = new FeminapDatabaseHelper(owner.rootView.getContext());
        owner.database = databaseHelper.getWritableDatabase();
        // The row id is read from periods before clear(). Reversing the order would make
        // get(position) fail on the emptied list.
        owner.database.delete("PERIOD", "id = " + owner.periods.get(position).get("id"), null);
        owner.periods.clear();
        owner.loadPeriods();
        CalendarFragment.refreshCalendar();
        dialog.dismiss();
    }
}
