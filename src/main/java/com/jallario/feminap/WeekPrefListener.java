/*
 * On click, stores WeekPref as "2" when the radio button is checked and "1" otherwise, then
 * dismisses the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

class WeekPrefListener implements View.OnClickListener {

    final Settings settings ;

    private final RadioButton radioButton;
    private final Dialog dialog;

    WeekPrefListener(Settings settings0, RadioButton radioButton, Dialog dialog0) {
        settings = settings0 ;
        this.radioButton = radioButton;
        dialog = dialog0 ;
    }

    public void onClick(View v) {
        if (radioButton.isChecked()) {
            // Unlike the int preferences In, Lb and Temp, this value is saved as a String, so
            // readers must use getString.
            settings.prefs.edit().putString("WeekPref", "2").commit();
        } else {
            settings.prefs.edit().putString("WeekPref", "1").commit();
        }
        dialog.dismiss();
    }
}
