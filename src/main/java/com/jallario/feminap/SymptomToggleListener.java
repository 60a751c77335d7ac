package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class SymptomToggleListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final CheckBox cbPill;

    SymptomToggleListener(ReportSettingsListener owner, CheckBox cbPill) {
        this.owner = owner;
        this.cbPill = cbPill;
    }

    @Override
    public void onClick(View view) {
        // A click listener runs after the box has toggled, so isChecked is the new state. The flag
        // and the spinner follow it.
        if (cbPill.isChecked()) {
            owner.owner.includeSymptom = true;
            owner.owner.symptomSpinner.setEnabled(true);
        } else {
            owner.owner.includeSymptom = false;
            owner.owner.symptomSpinner.setEnabled(false);
        }
    }
}
