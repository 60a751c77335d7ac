package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class MoodToggleListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final CheckBox cbNote;

    MoodToggleListener(ReportSettingsListener owner, CheckBox cbNote) {
        this.owner = owner;
        this.cbNote = cbNote;
    }

    @Override
    public void onClick(View view) {
        // A click listener runs after the box has toggled, so isChecked is the new state; the flag
        // and pillSpinner follow it.
        if (cbNote.isChecked()) {
            owner.owner.includeMood = true;
            owner.owner.pillSpinner.setEnabled(true);
        } else {
            owner.owner.includeMood = false;
            owner.owner.pillSpinner.setEnabled(false);
        }
    }
}
