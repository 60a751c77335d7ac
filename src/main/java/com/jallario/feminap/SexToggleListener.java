package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class SexToggleListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final CheckBox cbNote;

    SexToggleListener(ReportSettingsListener owner, CheckBox cbNote) {
        this.owner = owner;
        this.cbNote = cbNote;
    }

    @Override
    public void onClick(View view) {
        // A click listener runs after the box has toggled, so isChecked is the new state; the flag
        // and moodSpinner follow it.
        if (cbNote.isChecked()) {
            owner.owner.includeSex = true;
            owner.owner.moodSpinner.setEnabled(true);
        } else {
            owner.owner.includeSex = false;
            owner.owner.moodSpinner.setEnabled(false);
        }
    }
}
