/*
 * Opens an edit dialog when a list row is tapped and fills it with that entry's value and date.
 * The object holds the state that the dialog's button listeners share: the working value, the
 * tapped position and the edit field. It also makes the dialog's date button the list activity's
 * closeButton and resets cycleTime, which DateSetListener2 and SaveEntryClickListener read. The
 * step, save, remove and close buttons each get a listener that holds this object.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

class EditEntryItemClickListener implements AdapterView.OnItemClickListener {
    final BTList listActivity;
    /**
     * Working value that the step buttons change and save writes; it is never rounded, and only
     * its display is.
     */
    double value;
    /**
     * Row tapped last; save uses it to find the entry's date and id in listActivity.entries.
     */
    int position;
    /**
     * Edit field of the open dialog, which the step listeners rewrite after each change.
     */
    EditText valueEdit;

    EditEntryItemClickListener(BTList listActivity) {
        this.listActivity = listActivity;
    }
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                this.position = position;
                final Dialog dialog = new Dialog(listActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.bmi);
                ((Button) dialog.findViewById(R.id.close)).setTypeface(listActivity.typeface);
                ((Button) dialog.findViewById(R.id.rem)).setTypeface(listActivity.typeface);
                ((Button) dialog.findViewById(R.id.save)).setTypeface(listActivity.typeface);
                ((TextView) dialog.findViewById(R.id.title)).setTypeface(listActivity.typeface);
                ((Button) dialog.findViewById(R.id.iddate)).setVisibility(View.GONE);
                Button upButton = (Button) dialog.findViewById(R.id.upButton);
                Button upButton2 = (Button) dialog.findViewById(R.id.upButton2);
                Button downButton = (Button) dialog.findViewById(R.id.downButton);
                Button downButton2 = (Button) dialog.findViewById(R.id.downButton2);
                valueEdit = (EditText) dialog.findViewById(R.id.numberEditText);
                // The cast expects each item of entries at this position to be a WeightEntry.
                WeightEntry weightEntry = (WeightEntry) listActivity.entries.get(position);
                value = weightEntry.value;
                // Example: a stored 62.34 shows as 62.3, since Math.round(623.4) is 623.
                valueEdit.setText("" + Math.round(value * 10.0) / 10.0);
                // The date button, hidden above, becomes the activity's closeButton, so
                // DateSetListener2 writes the picked date into it.
                listActivity.closeButton = (Button) dialog.findViewById(R.id.iddate);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(weightEntry.date);
                // Set to the entry's date on every open; save passes it to loadDay unless a date is
                // picked.
                listActivity.cycleTime = cal.getTimeInMillis();
                listActivity.closeButton.setText(DateFormat.format("dd MMMM yyyy", cal));
                // Because the button is gone, this listener fires only if the button is shown
                // again.
                listActivity.closeButton.setOnClickListener(new DatePickerClickListener2(this));
                upButton.setOnClickListener(new IncrementByOneClickListener(this));
                upButton2.setOnClickListener(new IncrementByTenthClickListener(this));
                downButton.setOnClickListener(new DecrementByOneClickListener(this));
                downButton2.setOnClickListener(new DecrementByTenthClickListener(this));
                // Save, remove and close all share this object and the same dialog, so they see
                // one value and position.
                dialog.findViewById(R.id.save).setOnClickListener(new SaveEntryClickListener(this, dialog));
                dialog.findViewById(R.id.rem).setOnClickListener(new DeleteEntryClickListener(this, dialog));
                dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissListener(this, dialog));
                dialog.show();
        }
    }
