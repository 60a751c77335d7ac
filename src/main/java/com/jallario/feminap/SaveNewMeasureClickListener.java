/*
 * Saves the add dialog's three fields plus savedTime as a new MEASUR row. It then reloads
 * measurements, closes the dialog and redraws the list.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

class SaveNewMeasureClickListener implements View.OnClickListener {

    final AddMeasureClickListener parent;
    private final EditText chestField;
    private final EditText weistField;
    private final EditText hipField;

    SaveNewMeasureClickListener(AddMeasureClickListener parent, EditText chestField, EditText weistField, EditText hipField) {
        this.parent = parent;
        this.chestField = chestField;
        this.weistField = weistField;
        this.hipField = hipField;
    }

    @Override
    public void onClick(View v) {
        ContentValues values = new ContentValues();
        // With "In" at 0, the text is stored exactly as typed and read as centimetres.
        if (parent.activity.prefs.getInt("In", 0) == 0) {
            values.put("CHEIST", chestField.getText().toString());
            values.put("WEIST", weistField.getText().toString());
            values.put("HIP", hipField.getText().toString());
        } else {
            // Inch input is stored in cm; empty or non-numeric text is stored as typed.
            values.put("CHEIST", Measur.inchesToCm(chestField));
            values.put("WEIST", Measur.inchesToCm(weistField));
            values.put("HIP", Measur.inchesToCm(hipField));
        }
        // DAT is the savedTime set when the dialog opened, or later by the date picker.
        values.put("DAT", parent.activity.savedTime);
        // Uses the activity's existing database handle; no new helper is opened here.
        parent.activity.database.insert("MEASUR", null, values);
        // The reload runs before notifyDataSetChanged, so the adapter sees the new row.
        parent.activity.loadMeasurements();
        parent.activity.dialog.dismiss();
        parent.activity.adapter.notifyDataSetChanged();
    }
}
