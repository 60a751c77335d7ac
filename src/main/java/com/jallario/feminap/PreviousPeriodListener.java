package com.jallario.feminap;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

/*  Listener for button that should display information from previous month (year) */
class PreviousPeriodListener implements View.OnClickListener {
    final Weight activity;

    PreviousPeriodListener(Weight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In month mode January wraps to December of the previous year, on day 1.
        if (activity.viewMode == 0) {
            if (activity.today.get(Calendar.MONTH) == activity.today.getActualMinimum(Calendar.MONTH)) {
                activity.today.set(activity.today.get(Calendar.YEAR) - 1, activity.today.getActualMaximum(Calendar.MONTH), 1);
            } else {
                // keeps a long month's last days from rolling into the next month
                activity.today.set(Calendar.DAY_OF_MONTH, 1);
                // From 31 March the day is first set to 1, so this gives 1 February instead of
                // rolling into March.
                activity.today.set(Calendar.MONTH, activity.today.get(Calendar.MONTH) - 1);
            }
        } else activity.today.set(Calendar.YEAR, activity.today.get(Calendar.YEAR) - 1);
        Log.e(DateFormat.format("dd MMMM yyyy", activity.today) + "", "dd");
        activity.drawChart(activity.today , activity.viewMode, activity.prefs.getInt("Lb", 0));
    }
}
