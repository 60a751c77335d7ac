/*
 * Switches the Weight chart's view mode from the spinner. The selected position becomes viewMode,
 * where 0 steps by month in the period listeners and other values step by year. The date resets to
 * now and the chart redraws.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/*  Listener for spinner of weight class */
class WeightSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Weight activity;

    WeightSpinnerListener(Weight activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View viewLoc,
                               int position, long id) {
        activity.viewMode = position;
        activity.today = Calendar.getInstance();
        activity.drawChart(activity.today, activity.viewMode, activity.prefs.getInt("Lb", 0));

    }

    /**
     * With nothing selected, the current mode and date stay as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
