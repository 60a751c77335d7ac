package com.jallario.feminap;

import android.view.View;
import android.widget.AdapterView;

class PeriodSpinnerListener implements AdapterView.OnItemSelectedListener
  {
    final ReportSettingsListener outer;

    PeriodSpinnerListener(ReportSettingsListener outer)
      {
        this.outer = outer;
      }

    /**
     * Stores both the index and the moodIds entry at that index; the list must share the
     * spinner's item order.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
      {
        outer.owner.moodCount = pos;
        outer.owner.moodItem = outer.owner.moodIds.get(pos);
      }

    public void onNothingSelected(AdapterView<?> parent) { }
  }
