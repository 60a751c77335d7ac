/*
 * Lowers the dialog's temperature by a whole degree, for example 36.6 to 35.6, and shows it
 * rounded to one decimal. SaveBmiListener alone stores it.
 */
package com.jallario.feminap;

import android.view.View;

class StepDownListener implements View.OnClickListener{
    final BmiDialogListener owner;

    StepDownListener(BmiDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.temperature = owner.temperature - 1;
        owner.temperatureField.setText("" +(double) (Math.round((owner.temperature) * 10)) / 10.0);
    }
}
