/*
 * Opens the shared measurement dialog in edit mode for the tapped list row. The date and three
 * fields are filled from measurements at that position, and the date goes into savedTime. Date,
 * cancel, delete and save listeners are attached, and the delete and save ones carry the position.
 * Values are held in centimetres and shown in inches when the "In" preference is non-zero. Unlike
 * the add flow, the delete button stays visible.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class MeasureItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Child listeners reach the activity's dialog, measurements, savedTime and database through
     * this reference.
     */
    final Measur activity;
    private final Typeface typeface;

    MeasureItemClickListener(Measur measur, Typeface typeface) {
        activity = measur;
        this.typeface = typeface;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A new dialog on each tap replaces the activity's field, which the child listeners
        // dismiss.
        activity.dialog = new Dialog(activity);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.setContentView(R.layout.item_addmeasur);

        ((TextView) activity.dialog.findViewById(R.id.title)).setText(activity.getResources().getString(R.string.edit));
        Button dateButton = activity.dialog.findViewById(R.id.date);
        dateButton.setText(DateFormat.format(" dd MMMM yyyy", activity.measurements.get(position).date));
        // savedTime starts at the row's date, so saving without picking a date keeps that date.
        activity.savedTime = activity.measurements.get(position).date;

        EditText chestField = activity.dialog.findViewById(R.id.vchest);
        EditText weistField = activity.dialog.findViewById(R.id.vweist);
        EditText hipField = activity.dialog.findViewById(R.id.vhip);

        if (activity.prefs.getInt("In", 0) == 0) {
            // Rounds to one decimal place: 87.46 gives round(874.6) = 875, and 875 / 10.0 = 87.5.
            chestField.setText("" + Math.round(activity.measurements.get(position).chest * 10.0) / 10.0);
            weistField.setText("" + Math.round(activity.measurements.get(position).waist * 10.0) / 10.0);
            hipField.setText("" + Math.round(activity.measurements.get(position).hip * 10.0) / 10.0);
        } else {
            // Converts cm to inches by 0.394 before rounding: 90 cm gives 35.46, then 354.6, then
            // 355, then 35.5.
            chestField.setText("" + Math.round(activity.measurements.get(position).chest * 0.394 * 10.0) / 10.0);
            weistField.setText("" + Math.round(activity.measurements.get(position).waist * 0.394 * 10.0) / 10.0);
            hipField.setText("" + Math.round(activity.measurements.get(position).hip * 0.394 * 10.0) / 10.0);
        }

        if (activity.prefs.getInt("In", 0) == 0) {
            ((TextView) activity.dialog.findViewById(R.id.cm)).setText(activity.getResources().getString(R.string.cm));
            ((TextView) activity.dialog.findViewById(R.id.cm2)).setText(activity.getResources().getString(R.string.cm));
            ((TextView) activity.dialog.findViewById(R.id.cm3)).setText(activity.getResources().getString(R.string.cm));
        } else {
            ((TextView) activity.dialog.findViewById(R.id.cm)).setText(activity.getResources().getString(R.string.in));
            ((TextView) activity.dialog.findViewById(R.id.cm2)).setText(activity.getResources().getString(R.string.in));
            ((TextView) activity.dialog.findViewById(R.id.cm3)).setText(activity.getResources().getString(R.string.in));
        }

        dateButton.setTypeface(typeface);
        chestField.setTypeface(typeface);
        weistField.setTypeface(typeface);
        hipField.setTypeface(typeface);
        ((TextView) activity.dialog.findViewById(R.id.title)).setTypeface(typeface);
        ((Button) activity.dialog.findViewById(R.id.save)).setTypeface(typeface);
        ((Button) activity.dialog.findViewById(R.id.rem)).setTypeface(typeface);
        ((Button) activity.dialog.findViewById(R.id.close)).setTypeface(typeface);
        ((TextView) activity.dialog.findViewById(R.id.chest)).setTypeface(typeface);
        ((TextView) activity.dialog.findViewById(R.id.weist)).setTypeface(typeface);
        ((TextView) activity.dialog.findViewById(R.id.hip)).setTypeface(typeface);

        dateButton.setOnClickListener(new EditMeasureDatePickListener(this));
        activity.dialog.findViewById(R.id.close).setOnClickListener(new EditMeasureCancelListener(this));
        // The position is passed instead of the row, so delete and update look up
        // measurements.get(position) only when clicked.
        activity.dialog.findViewById(R.id.rem).setOnClickListener(new DeleteMeasureClickListener(this, position));
        activity.dialog.findViewById(R.id.save).setOnClickListener(new UpdateMeasureClickListener(this, chestField, weistField, hipField, position));
        activity.dialog.show();
    }
}
