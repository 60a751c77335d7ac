/*
 * Moves the Weight screen's shared today calendar forward, by one month when viewMode is 0 or by
 * one year otherwise. It then redraws the chart for that date, the mode and the stored unit.
 */
package com.jallario.feminap;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

/*  Listener for button that should display information from next month (year) */
class NextPeriodListener implements View.OnClickListener {
    final Weight activity;

    NextPeriodListener(Weight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewMode == 0) {
            // In the last month, for example December, the date wraps to the first of January of
            // the following year.
            if (activity.today.get(Calendar.MONTH) == activity.today.getActualMaximum(Calendar.MONTH)) {
                activity.today.set(activity.today.get(Calendar.YEAR) + 1, activity.today.getActualMinimum(Calendar.MONTH), 1);
            } else {
                // keeps a long month's last days from skipping a shorter month
                activity.today.set(Calendar.DAY_OF_MONTH, 1);
                activity.today.set(Calendar.MONTH, activity.today.get(Calendar.MONTH) + 1);
            }
        } else activity.today.set(Calendar.YEAR, activity.today.get(Calendar.YEAR) + 1);
        Log.e(DateFormat.format("dd MMMM yyyy", activity.today) + "", "dd");
        // The Lb preference, defaulting to 0, tells drawChart which unit to show.
        activity.drawChart(activity.today , activity.viewMode, activity.prefs.getInt("Lb", 0));
    }
}
