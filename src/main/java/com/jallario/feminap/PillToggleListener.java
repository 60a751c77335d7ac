package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class PillToggleListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final CheckBox cbNote;

    PillToggleListener(ReportSettingsListener owner, CheckBox cbNote) {
        this.owner = owner;
        this.cbNote = cbNote;
    }

    @Override
    public void onClick(View view) {
        // A click listener runs after the box has toggled, so isChecked is the new state; the flag
        // and sexSpinner follow it.
        if (cbNote.isChecked()) {
            owner.owner.includePill = true;
            owner.owner.sexSpinner.setEnabled(true);
        } else {
            owner.owner.includePill = false;
            owner.owner.sexSpinner.setEnabled(false);
        }
    }
}
