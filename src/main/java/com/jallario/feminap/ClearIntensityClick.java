/*
 * Handles the clear control of the flow-intensity dialog. It zeroes the intensity column of the
 * day record that the day menu loaded, redraws the calendar, and then closes the dialog.
 */
package com.jallario.feminap;

import static com.jallario.feminap.CalendarFragment.database;
import static com.jallario.feminap.CalendarFragment.refreshCalendar;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

/**
 * Resets KAPLI to 0 on the day's FISHKI row, chosen by host.dayRecordId. No row is inserted.
 */
class ClearIntensityClick implements View.OnClickListener {

    final CalendarFragment host;

    private final Dialog dialog;

    ClearIntensityClick(CalendarFragment owner, Dialog d) {
        host = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        ContentValues cv = new ContentValues();
        cv.put("KAPLI", 0);
        // The row id comes from the day menu's last tap, so that tap must run first.
        database.update("FISHKI", cv, "id = ?",
                new String[]{"" + host.dayRecordId});
        // The calendar is refreshed before dismissing, so the cleared mark is already gone when
        // the grid shows again.
        refreshCalendar();

        dialog.dismiss();
    }
}
