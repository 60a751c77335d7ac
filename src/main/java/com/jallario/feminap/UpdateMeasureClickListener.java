/*
 * Writes the edit dialog's fields and savedTime back to the MEASUR row at the captured position.
 * It then reloads measurements, closes the dialog and redraws the list.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

class UpdateMeasureClickListener implements View.OnClickListener {

    final MeasureItemClickListener parent;
    private final EditText chestField;
    private final EditText weistField;
    private final EditText hipField;
    private final int position;

    UpdateMeasureClickListener(MeasureItemClickListener parent, EditText chestField, EditText weistField, EditText hipField, int position) {
        this.parent = parent;
        this.chestField = chestField;
        this.weistField = weistField;
        this.hipField = hipField;
        this.position = position;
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
            // Inch input is converted back to cm, e.g. 10.0 / 0.394 ≈ 25.38; empty or non-numeric
            // text is stored as typed.
            values.put("CHEIST", Measur.inchesToCm(chestField));
            values.put("WEIST", Measur.inchesToCm(weistField));
            values.put("HIP", Measur.inchesToCm(hipField));
        }
        // DAT comes from savedTime, which started at the row's own date unless the picker changed
        // it.
        values.put("DAT", parent.activity.savedTime);
        // The id is looked up in measurements at click time, using the position captured when the
        // dialog opened.
        parent.activity.database.update("MEASUR", values, "id = ?", new String[]{"" + parent.activity.measurements.get(position).id});
        // The reload runs before notifyDataSetChanged, so the adapter shows the updated values.
        parent.activity.loadMeasurements();
        parent.activity.dialog.dismiss();
        parent.activity.adapter.notifyDataSetChanged();
    }
}
