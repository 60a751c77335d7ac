/*
 * Sets NASTR to 0 on the selected day's FISHKI row, refreshes the calendar and closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

class ResetMoodClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final CalendarFragment calendarActivity;

    ResetMoodClickListener(CalendarFragment calendarActivity, Dialog dialog) {
        this.calendarActivity = calendarActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A new writable handle is opened and stored in the static CalendarFragment.database.
        // Every later user of that field gets this handle.
        CalendarFragment.database = new FeminapDatabaseHelper(CalendarFragment.rootView.getContext()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NASTR", 0);
        // Resets only NASTR on the row whose id is dayRecordId. Other columns stay as they are.
        CalendarFragment.database.update("FISHKI", values, "id = ?", new String[]{"" + calendarActivity.dayRecordId});
        // The refresh runs before the dismiss, so the grid already shows the reset mood.
        CalendarFragment.refreshCalendar();
        dialog.dismiss();
    }
}
