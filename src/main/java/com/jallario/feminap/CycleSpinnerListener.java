package com.jallario.feminap;

import android.view.View;
import android.widget.AdapterView;

class CycleSpinnerListener implements AdapterView.OnItemSelectedListener
  {
    final ReportSettingsListener outer;

    CycleSpinnerListener(ReportSettingsListener outer)
      {
        this.outer = outer;
      }

    /**
     * Keeps position and option value in step; pos indexes pillIds, so that list must match
     * the spinner's items.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
      {
        outer.owner.pillCount = pos;
        outer.owner.pillItem = outer.owner.pillIds.get(pos);
      }

    public void onNothingSelected(AdapterView<?> parent) { }
  }
