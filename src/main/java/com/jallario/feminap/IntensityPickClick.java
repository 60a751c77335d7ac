/*
 * Saves the flow intensity picked in a three-radio dialog for the day that the day menu selected.
 * It inserts a day record if none exists, or updates only the intensity column. It then redraws
 * the calendar and closes the dialog. The stored values 1 to 3 are the ones that the day menu
 * shows as Light, Medium and Heavy.
 */
package com.jallario.feminap;

import static com.jallario.feminap.CalendarFragment.database;
import static com.jallario.feminap.CalendarFragment.refreshCalendar;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.RadioButton;

class IntensityPickClick implements View.OnClickListener {

    final CalendarFragment host;

    private final RadioButton light;
    private final RadioButton medium;
    private final RadioButton heavy;
    /**
     * This is a field, so if no radio is checked on a click it keeps its value from an earlier
     * click on this listener, or 0 the first time.
     */
    private int check=0;
    private final Dialog dialog;

    IntensityPickClick(CalendarFragment owner, RadioButton rBtn1, RadioButton rBtn2, RadioButton rBtn3, Dialog d) {
        host = owner;
        light = rBtn1;
        medium = rBtn2;
        heavy = rBtn3;
        dialog = d;
    }

    @Override
    public void onClick(View view) {

        ContentValues fishkiValues = new ContentValues();

        // The tests run in the order light, medium, heavy, so if more than one is checked the last
        // checked one sets the value.
        if (light.isChecked()) {
            check = 1;
        }

        if (medium.isChecked()) {
            check = 2;
        }

        if (heavy.isChecked()) {
            check = 3;
        }

        // dayRecordId 0 inserts a new row at noteTime with all other fields zeroed. Otherwise only
        // KAPLI is updated.
        if (host.dayRecordId == 0) {
            fishkiValues.put("SEX", 0);
            fishkiValues.put("NASTR", 0);
            fishkiValues.put("PILL", 0);
            fishkiValues.put("NOTE", "");
            fishkiValues.put("BMT", "");
            fishkiValues.put("DAT",host.noteTime);
            fishkiValues.put("KAPLI", check);
            fishkiValues.put("CERV", 0);
            database.insert("FISHKI", null, fishkiValues);
        } else {
            fishkiValues.put("KAPLI", check);
            database.update("FISHKI", fishkiValues, "id = ?",
                    new String[]{"" + host.dayRecordId});
        }

        // The refresh comes before dismiss, so the grid shows the new intensity when the dialog
        // closes.
        refreshCalendar();

        dialog.dismiss();
    }
}
