package com.jallario.feminap;

import android.view.View;
import android.widget.AdapterView;

class ReminderSpinnerListener implements AdapterView.OnItemSelectedListener
  {
    final ReportSettingsListener outer;

    ReminderSpinnerListener(ReportSettingsListener b)
      {
        outer = b;
      }

    /**
     * Position and value are stored together; pos must be a valid index into reminderOptions,
     * matching the spinner's items.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
      {
        outer.owner.reminderPosition = pos;
        outer.owner.reminderValue = outer.owner.reminderOptions.get(pos);
      }

    public void onNothingSelected(AdapterView<?> parent) { }
  }
