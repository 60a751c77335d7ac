/*
 * On click, saves whether the radio button is checked as int preference Lb, 1 for checked and 0
 * for unchecked, and then dismisses the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

class LbPrefListener implements View.OnClickListener {

    final Settings settings ;

    private final RadioButton radioButton;
    private final Dialog dialog;

    LbPrefListener(Settings settings0, RadioButton radioButton, Dialog dialog0) {
        settings = settings0 ;
        this.radioButton = radioButton;
        dialog = dialog0 ;
    }

    public void onClick(View v) {
        if (radioButton.isChecked()) {
            settings.prefs.edit().putInt("Lb", 1).commit();
        } else {
            // commit is synchronous, so the unchecked value 0 is stored before the dismiss.
            settings.prefs.edit().putInt("Lb", 0).commit();
        }
        dialog.dismiss();
    }
}
