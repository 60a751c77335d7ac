package com.jallario.feminap;

import android.view.View;
import android.widget.AdapterView;

class ReminderSpinnerListener implements AdapterView.OnItemSelectedListener
  {
    final ReportSettingsListener outer;

    ReminderSpinnerListener(ReportSettingsListener outer)
      {
        this.outer = outer;
      }

    /**
     * Position and value are stored together; pos must be a valid index into sexIds,
     * matching the spinner's items.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
      {
        outer.owner.sexCount = pos;
        outer.owner.sexItem = outer.owner.sexIds.get(pos);
      }

    public void onNothingSelected(AdapterView<?> parent) { }
  }
