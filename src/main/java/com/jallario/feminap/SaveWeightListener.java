/*
 * Saves the weight typed in the add-weight dialog as a WEIGHT row dated by the picker, converting
 * pounds to kilograms when the Lb preference is set, and then redraws the Weight chart. The dialog
 * closes whether or not anything was saved.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/* Listener called when data should be saved */
class SaveWeightListener implements View.OnClickListener {
    final AddWeightClickListener owner;
    private final Dialog dialog;
    private final EditText input;
    private final DatePicker picker;

    SaveWeightListener(AddWeightClickListener owner, EditText input, DatePicker pick, Dialog dialog) {
        this.owner = owner;
        this.input = input;
        this.picker = pick;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty field skips both the insert and the redraw.
        if (!input.getText().toString().equals("")) {
            ContentValues cv = new ContentValues();
            // Kilogram text is stored without parsing. In pound mode, 150 becomes 150 * 0.454,
            // about 68.1, and non-numeric text makes parseFloat throw NumberFormatException.
            if (owner.activity.prefs.getInt("Lb", 0) == 0) {
                cv.put("W", input.getText().toString());
            }
            // pounds are stored as kilograms
            else cv.put("W", "" + Float.parseFloat(input.getText().toString()) * 0.454);
            Calendar calendar = Calendar.getInstance();
            // Calendar.set keeps the current time of day. DatePicker months are zero-based like
            // Calendar's, so the month passes straight through.
            calendar.set(picker.getYear(),
                    picker.getMonth(),
                    picker.getDayOfMonth());
            cv.put("DAT", calendar.getTimeInMillis());
            owner.activity.database.insert("WEIGHT", null, cv);
            // The chart is redrawn for the activity's current date and mode, not for the saved
            // date.
            owner.activity.drawChart(owner.activity.today , owner.activity.viewMode, owner.activity.prefs.getInt("Lb", 0));
        }
        dialog.dismiss();

    }
}
