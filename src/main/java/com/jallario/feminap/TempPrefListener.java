/*
 * On click, saves whether the radio button is checked as int preference Temp, 1 for checked and 0
 * for not, and then closes the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

class TempPrefListener implements View.OnClickListener {

    final Settings settings ;

    private final RadioButton radioButton;
    private final Dialog dialog;

    TempPrefListener(Settings settings0, RadioButton radioButton, Dialog dialog0) {
        settings = settings0 ;
        this.radioButton = radioButton;
        dialog = dialog0 ;
    }

    public void onClick(View v) {
        if (radioButton.isChecked()) {
            // commit blocks until the value is written, so the choice is saved before the dialog
            // goes away.
            settings.prefs.edit().putInt("Temp", 1).commit();
        } else {
            settings.prefs.edit().putInt("Temp", 0).commit();
        }
        dialog.dismiss();
    }
}
