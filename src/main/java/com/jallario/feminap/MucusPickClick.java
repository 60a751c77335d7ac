/*
 * Saves the cervical-mucus choice from a three-radio dialog for the day selected in the day menu.
 * It inserts a zeroed day record carrying the choice when none exists, or updates only the mucus
 * column. It then redraws the calendar and closes the dialog. The values 1 to 3 are those the day
 * menu labels Infertile, Probably fertile and Fertile.
 */
package com.jallario.feminap;

import static com.jallario.feminap.CalendarFragment.database;
import static com.jallario.feminap.CalendarFragment.refreshCalendar;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.RadioButton;

class MucusPickClick implements View.OnClickListener {

    final CalendarFragment host;

    private final RadioButton infertileRadio;
    private final RadioButton probableRadio;
    private final RadioButton fertileRadio;
    /**
     * This is a field, so a click with no radio checked keeps the value from an earlier click on
     * this listener, or 0 the first time.
     */
    private int check=0;
    private final Dialog dialog;

    MucusPickClick(CalendarFragment owner, RadioButton rBtn1, RadioButton rBtn2, RadioButton rBtn3, Dialog d) {
        host = owner;
        infertileRadio = rBtn1;
        probableRadio = rBtn2;
        fertileRadio =rBtn3;
        dialog = d;
    }
    @Override
    public void onClick(View v) {

        ContentValues fishkiValues = new ContentValues();

        // The checks run in order and the later ones overwrite earlier ones, so if several are
        // checked the fertile radio takes precedence over probable, and probable over infertile.
        if (infertileRadio.isChecked()) {
            check = 1;
        }

        if (probableRadio.isChecked()) {
            check = 2;
        }

        if (fertileRadio.isChecked()) {
            check = 3;
        }

        // dayRecordId 0 inserts a new row at noteTime with all other fields zeroed. Otherwise only
        // CERV is updated.
        if (host.dayRecordId == 0){
            fishkiValues.put("SEX", 0);
            fishkiValues.put("NASTR", 0);
            fishkiValues.put("PILL", 0);
            fishkiValues.put("NOTE", "");
            fishkiValues.put("BMT", "");
            // noteTime is the selected day's midnight, so the inserted row falls inside that day's
            // lookup range.
            fishkiValues.put("DAT",host.noteTime);
            fishkiValues.put("KAPLI", 0);
            fishkiValues.put("CERV", check);
            database.insert("FISHKI", null, fishkiValues);
        } else {
            fishkiValues.put("CERV", check);
            database.update("FISHKI", fishkiValues, "id = ?", new String[]{"" + host.dayRecordId});
        }

        // The refresh runs before dismiss, so the new mucus mark is drawn when the dialog
        // disappears.
        refreshCalendar();
        dialog.dismiss();
    }
}
