package com.jallario.feminap;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

class NextDateClickListener implements View.OnClickListener {
    final BT activity;
    private final TextView dateView;

    NextDateClickListener(BT activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        Log.e("rr=" + activity.currentIndex, "kk=" + activity.currentIndex);
        // Stops at the last cycle, so currentIndex never exceeds cycleStarts.size() - 1; with an empty list the
        // test is false and nothing changes.
        if (activity.currentIndex < activity.cycleStarts.size() - 1) {
            activity.currentIndex++;
            dateView.setText(DateFormat.format("dd MMMM yyyy", activity.cycleStarts.get(activity.currentIndex).longValue()));
            activity.showCycle(activity.currentIndex);
        }
    }
}
