/*
 * Keeps the mood filter in step with its checkbox: checked sets includeMood and enables the mood
 * spinner, unchecked clears both. The flag is written straight to the activity, so it holds even
 * without Save.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class MoodToggleListener implements View.OnClickListener {
    final ReportSettingsListener owner;
    private final CheckBox checkBox;

    MoodToggleListener(ReportSettingsListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            owner.owner.includeMood = true;
            owner.owner.moodSpinner.setEnabled(true);
        } else {
            owner.owner.includeMood = false;
            owner.owner.moodSpinner.setEnabled(false);
        }
    }
}
