/*
 * Raises the dialog's temperature by 0.1 and shows it rounded to one decimal. So 36.6 + 0.1, held
 * as a slightly inexact double, displays as 36.7.
 */
package com.jallario.feminap;

import android.view.View;

class StepUpListener implements View.OnClickListener{
    final BmiDialogListener owner;

    StepUpListener(BmiDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.temperature = owner.temperature + 0.1;
        owner.temperatureField.setText("" + (double) (Math.round((owner.temperature) * 10)) / 10.0);
    }
}
