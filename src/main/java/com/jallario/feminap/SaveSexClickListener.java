/*
 * Saves a two-button radio choice as SEX for the selected calendar day. The value is 1 or 2 for
 * the checked button, and 0 when neither is checked. A FISHKI row is created when the day has
 * none; otherwise only SEX is updated.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.RadioButton;

class SaveSexClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final RadioButton radioButton1;
    private final RadioButton radioButton2;
    private final CalendarFragment calendarActivity;

    SaveSexClickListener(CalendarFragment calendarActivity, RadioButton radioButton1, RadioButton radioButton2, Dialog dialog) {
        this.calendarActivity = calendarActivity;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ContentValues values = new ContentValues();
        int set = 0;
        if (radioButton1.isChecked()) set = 1;
        // The second test runs last, so it wins if both buttons report checked.
        if (radioButton2.isChecked()) set = 2;
        // A dayRecordId of 0 means there is no FISHKI row for the day yet. Insert a full row with
        // neutral defaults, dated noteTime.
        if (calendarActivity.dayRecordId == 0) {
            values.put("SEX", set);
            values.put("NASTR", 0);
            values.put("PILL", 0);
            values.put("NOTE", "");
            values.put("BMT", "");
            values.put("DAT", calendarActivity.noteTime);
            values.put("KAPLI", 0);
            values.put("CERV", 0);
            CalendarFragment.database.insert("FISHKI", null, values);
        } else {
            values.put("SEX", set);
            // Only SEX is in values here, so the row's other columns keep their stored values.
            CalendarFragment.database.update("FISHKI", values, "id = ?", new String[]{"" + calendarActivity.dayRecordId});
        }
        // The calendar is refreshed before the dialog closes, so the new mark is already drawn.
        CalendarFragment.refreshCalendar();
        dialog.dismiss();
    }
}
