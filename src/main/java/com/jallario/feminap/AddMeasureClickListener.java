package com.jallario.feminap;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Builds and shows the dialog for entering a new chest, waist and hip measurement. The new dialog
 * and the chosen time are stored on the shared activity. The date, cancel and save listeners
 * attached here read them back from there through this parent. The delete button is hidden because
 * no row exists yet. Unit labels follow the "In" preference: 0 shows centimetres, and any other
 * value shows inches.
 */
class AddMeasureClickListener implements View.OnClickListener {

    /**
     * Package-visible so the child listeners can reach the activity's dialog, savedTime, prefs and
     * database through this parent.
     */
    final Measur activity;
    private final Typeface typeface;

    AddMeasureClickListener(Measur measur, Typeface typeface) {
        activity = measur;
        this.typeface = typeface;
    }

    @Override
    public void onClick(View v) {

        // A fresh dialog replaces the activity's field on each click, so the child listeners
        // always dismiss or update the one currently shown.
        activity.dialog = new Dialog(activity);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.setContentView(R.layout.item_addmeasur);
        activity.dialog.findViewById(R.id.rem).setVisibility(View.GONE);

        Calendar calendar = Calendar.getInstance();
        Button dateButton = activity.dialog.findViewById(R.id.date);
        dateButton.setText(DateFormat.format(" dd MMMM yyyy", calendar));
        // The date defaults to now. savedTime holds it in milliseconds until the date picker
        // changes it or save writes it as DAT.
        activity.savedTime = calendar.getTimeInMillis();

        EditText chestField = activity.dialog.findViewById(R.id.vchest);
        EditText weistField = activity.dialog.findViewById(R.id.vweist);
        EditText hipField = activity.dialog.findViewById(R.id.vhip);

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

        dateButton.setOnClickListener(new AddMeasureDatePickListener(this));
        activity.dialog.findViewById(R.id.close).setOnClickListener(new AddMeasureCancelListener(this));
        // Save gets the field views themselves, so it reads their text when clicked, not when the
        // dialog opens.
        activity.dialog.findViewById(R.id.save).setOnClickListener(new SaveNewMeasureClickListener(this, chestField, weistField, hipField));
        activity.dialog.show();
    }
}
