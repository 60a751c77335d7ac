package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class ToggleEnableListener implements CheckBox.OnClickListener
  {
    final ReportSettingsListener outer;
    private final CheckBox checkBox;
    private final EditText editText;

    ToggleEnableListener(ReportSettingsListener outer, CheckBox checkBox, EditText editText)
      {
        this.outer = outer;
        this.checkBox = checkBox;
        this.editText = editText;
      }

    /**
     * Reads the box's state after the click, so the note flag and the text field's enabled
     * state always follow the checkbox.
     */
    public void onClick(View v)
      {
        if(checkBox.isChecked())
          {
            outer.owner.includeNote = true;
            editText.setEnabled(true);
          }
        else
          {
            outer.owner.includeNote = false;
            editText.setEnabled(false);
          }
      }

  }
