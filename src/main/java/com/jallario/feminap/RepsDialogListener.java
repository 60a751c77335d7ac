/*
 * Opens a number-only input dialog prefilled with today's repetition count from Exercises. Ok
 * passes the field to SaveValueClickListener, and Cancel goes to CancelClickListener.
 */
package com.jallario.feminap;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class RepsDialogListener implements View.OnClickListener {
    final Exercises exercises;

    RepsDialogListener(Exercises exercises) {
        this.exercises = exercises;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(exercises);
        final EditText input = new EditText(exercises);
        alert.setView(input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Concatenating with an empty string turns the int count into the field's text.
        input.setText("" + exercises.repsToday);

        alert.setPositiveButton("Ok", new SaveValueClickListener(this, input));
        alert.setNegativeButton("Cancel", new CancelClickListener(this));
        alert.show();
    }
}
