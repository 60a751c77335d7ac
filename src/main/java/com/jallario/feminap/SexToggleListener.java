/*
 * Keeps the sex filter in step with its checkbox: checked sets includeSex and enables the sex
 * spinner, unchecked clears both. The flag is written straight to the activity, so it holds even
 * without Save.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class SexToggleListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final CheckBox checkBox;

    SexToggleListener(ReportSettingsListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            owner.owner.includeSex = true;
            owner.owner.sexSpinner.setEnabled(true);
        } else {
            owner.owner.includeSex = false;
            owner.owner.sexSpinner.setEnabled(false);
        }
    }
}
