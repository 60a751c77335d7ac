/*
 * Saves the dialog's temperature for the owning screen's selected day into FISHKI, rounded to one
 * decimal, stored as text and paired with the unit mode. It then redraws the current cycle and
 * closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

/* Listener for "save" button when the temperature should be stored */
class SaveBmiListener implements View.OnClickListener{
    final BmiDialogListener owner;
    private final Dialog dialog;

    SaveBmiListener(BmiDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        owner.owner.loadDay(owner.owner.selectedTime);
        Log.e("dat=" + DateFormat.format("dd MMMM yyyy", owner.owner.selectedTime),"va" + (double) (Math.round((owner.temperature) * 10)) / 10.0);
        ContentValues cv = new ContentValues();
        Log.e("id" + owner.owner.recordId, "val" + owner.owner.unitMode);
        // recordId is read after loadDay(selectedTime). A value of 0 inserts a full row with
        // zeroed flags, an empty note and the selected time. Any other value updates only BMT and
        // BMT2 of the row with that id.
        if (owner.owner.recordId == 0) {
            cv.put("SEX", 0);
            cv.put("NASTR", 0);
            cv.put("PILL", 0);
            cv.put("NOTE", "");
            // Rounding example: 36.649 becomes round(366.49) = 366, and 366 / 10.0 is stored as
            // "36.6".
            cv.put("BMT", "" + (double) (Math.round((owner.temperature) * 10)) / 10.0);
            cv.put("BMT2", owner.owner.unitMode);
            cv.put("DAT", owner.owner.selectedTime);
            cv.put("KAPLI", 0);
            cv.put("CERV", 0);
            long rowID = owner.owner.database.insert("FISHKI", null, cv);
            Log.e("insert", rowID + "");
        } else {
            cv.put("BMT", "" + (double) (Math.round((owner.temperature) * 10)) / 10.0);
            cv.put("BMT2", owner.owner.unitMode);
            long rowID = owner.owner.database.update("FISHKI", cv, "id = ?", new String[]{owner.owner.recordId + ""});
            Log.e("update", rowID + "");
        }
        // The cycle is redrawn after the write, so the redraw reads the stored value.
        owner.owner.showCycle(owner.owner.currentIndex);
        dialog.dismiss();
    }
}
