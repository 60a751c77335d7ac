package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

class ClearSexClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final CalendarFragment calendarActivity;

    ClearSexClickListener(CalendarFragment calendarActivity, Dialog dialog) {
        this.calendarActivity = calendarActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ContentValues values = new ContentValues();
        values.put("SEX", 0);
        // Clears SEX on the FISHKI row whose id is dayRecordId. If no row matches, nothing changes.
        CalendarFragment.database.update("FISHKI", values, "id = ?", new String[]{"" + calendarActivity.dayRecordId});
        // Redraw before dismissing so the calendar shows the cleared value.
        CalendarFragment.refreshCalendar();
        dialog.dismiss();
    }
}
