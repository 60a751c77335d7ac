/*
 * Keeps the symptom filter in step with its checkbox: checked sets includeSymptom and enables the
 * symptom spinner, unchecked clears both. The flag is written straight to the activity, so it
 * holds even without Save.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class SymptomToggleListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final CheckBox checkBox;

    SymptomToggleListener(ReportSettingsListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            owner.owner.includeSymptom = true;
            owner.owner.symptomSpinner.setEnabled(true);
        } else {
            owner.owner.includeSymptom = false;
            owner.owner.symptomSpinner.setEnabled(false);
        }
    }
}
