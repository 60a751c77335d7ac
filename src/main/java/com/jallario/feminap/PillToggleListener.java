/*
 * Keeps the pill filter in step with its checkbox: checked sets includePill and enables the pill
 * spinner, unchecked clears both. The flag is written straight to the activity, so it holds even
 * without Save.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class PillToggleListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final CheckBox checkBox;

    PillToggleListener(ReportSettingsListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            owner.owner.includePill = true;
            owner.owner.pillSpinner.setEnabled(true);
        } else {
            owner.owner.includePill = false;
            owner.owner.pillSpinner.setEnabled(false);
        }
    }
}
