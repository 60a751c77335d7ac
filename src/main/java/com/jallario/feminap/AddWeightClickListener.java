/*
 * Builds the add-weight dialog for the Weight screen. It applies the activity's font to every
 * label and button and hides the remove button. It sets the unit label from the stored Lb
 * preference. It then hands the input field, date picker and dialog to SaveWeightListener and
 * DismissWeightDialogListener.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

/* Called when add button clicked */
class AddWeightClickListener implements View.OnClickListener {
    final Weight activity;

    AddWeightClickListener(Weight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.weiadd);
        ((Button) dialog.findViewById(R.id.close)).setTypeface(activity.font);
        ((Button) dialog.findViewById(R.id.rem)).setTypeface(activity.font);
        ((Button) dialog.findViewById(R.id.save)).setTypeface(activity.font);
        ((TextView) dialog.findViewById(R.id.title)).setTypeface(activity.font);
        ((TextView) dialog.findViewById(R.id.textadd)).setTypeface(activity.font);
        ((TextView) dialog.findViewById(R.id.lbkg)).setTypeface(activity.font);
        (dialog.findViewById(R.id.rem)).setVisibility(View.GONE);
        EditText text = (EditText) dialog.findViewById(R.id.textadd);
        // The picker's date, not the chart's current date, becomes the date of the saved entry.
        DatePicker pick = (DatePicker) dialog.findViewById(R.id.datePicker1);
        // Lb 0, which is also the default when the key is unset, means kilograms and any other
        // value means pounds. SaveWeightListener reads the same key to decide whether to convert.
        if (activity.prefs.getInt("Lb", 0) == 0) {
            ((TextView) dialog.findViewById(R.id.lbkg)).setText(activity.getResources().getString(R.string.kg));
        }
        else ((TextView) dialog.findViewById(R.id.lbkg)).setText(activity.getResources().getString(R.string.lb));

        // Both listeners get this object as owner, which gives them the activity's database,
        // preferences and chart.
        dialog.findViewById(R.id.save).setOnClickListener(new SaveWeightListener(this, text, pick, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new DismissWeightDialogListener(this, dialog));
        dialog.show();

    }

}
