/*
 * Handles the clear control of the cervical-mucus dialog. It zeroes the mucus column of the day
 * record that the day menu loaded, redraws the calendar, and closes the dialog.
 */
package com.jallario.feminap;

import static com.jallario.feminap.CalendarFragment.database;
import static com.jallario.feminap.CalendarFragment.refreshCalendar;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

/**
 * Resets CERV to 0 on the day's FISHKI row, chosen by host.dayRecordId. No row is inserted.
 */
class ClearMucusClick implements View.OnClickListener {

    final CalendarFragment host;

    private final Dialog dialog;

    ClearMucusClick(CalendarFragment owner, Dialog d) {
        host = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        ContentValues cv = new ContentValues();
        cv.put("CERV", 0);
        // The id is the one set by the day menu's last tap, so that tap must come first.
        database.update("FISHKI", cv, "id = ?",
                new String[]{"" + host.dayRecordId});
        // The refresh runs before dismiss, so the grid no longer shows the mucus mark once the
        // dialog closes.
        refreshCalendar();

        dialog.dismiss();
    }
}
