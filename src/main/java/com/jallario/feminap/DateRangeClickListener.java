/*
 * Builds and shows the dialog for choosing the date range the list covers. Its two text fields are
 * stored in the activity's weightInput and goalInput fields and filled from fromMillis and
 * toMillis. Touching either field asks the activity for a picker dialog. Save reloads entries and
 * updates the heading, while Close only dismisses the dialog.
 */
package com.jallario.feminap;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class DateRangeClickListener implements android.view.View.OnClickListener {
        final ListWei activity;

        DateRangeClickListener(ListWei wei) {
            activity = wei;
        }

        @Override
        public void onClick(View view) {
            android.app.Dialog dateRangeDialog = new android.app.Dialog(activity);
            dateRangeDialog.requestWindowFeature(1);
            dateRangeDialog.setContentView(R.layout.repset2);
            // Each click overwrites these two activity fields with the new dialog's views, so the
            // start and end fields reuse the same two slots.
            activity.weightInput = (EditText) dateRangeDialog.findViewById(R.id.iddat1);
            activity.goalInput = (EditText) dateRangeDialog.findViewById(R.id.iddat2);
            // Both fields show the day, the abbreviated month and the four-digit year, so the time
            // of day held in the millis never appears.
            activity.weightInput.setText(DateFormat.format("dd MMM yyyy", activity.fromMillis));
            activity.goalInput.setText(DateFormat.format("dd MMM yyyy", activity.toMillis));
            ((Button) dateRangeDialog.findViewById(R.id.close)).setTypeface(activity.typeface);
            ((Button) dateRangeDialog.findViewById(R.id.save)).setTypeface(activity.typeface);
            ((TextView) dateRangeDialog.findViewById(R.id.title)).setTypeface(activity.typeface);
            activity.weightInput.setTypeface(activity.typeface);
            activity.goalInput.setTypeface(activity.typeface);
            activity.weightInput.setOnTouchListener(new StartDateTouchListener(this));
            activity.goalInput.setOnTouchListener(new EndDateTouchListener(this));
            // The save and close listeners get this dialog so they can dismiss it themselves.
            dateRangeDialog.findViewById(R.id.save).setOnClickListener(new SaveDateRangeListener(this, dateRangeDialog));
            dateRangeDialog.findViewById(R.id.close).setOnClickListener(new CloseDateRangeListener(this, dateRangeDialog));
            dateRangeDialog.show();
        }
    }
