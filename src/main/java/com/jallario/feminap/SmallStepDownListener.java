/*
 * Lowers the BmiDialogListener temperature by 0.1 and shows it rounded to one decimal. The stored
 * double keeps any floating-point remainder, which the display hides.
 */
package com.jallario.feminap;

import android.view.View;

class SmallStepDownListener implements View.OnClickListener{
    final BmiDialogListener owner;

    SmallStepDownListener(BmiDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.temperature = owner.temperature - 0.1;
        owner.temperatureField.setText("" +(double) (Math.round((owner.temperature) * 10)) / 10.0);
    }
}
