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
        Log.e("rr=" + activity.cy, "kk=" + activity.cy);
        // Stops at the last cycle, so cy never exceeds cycles.size() - 1; with an empty list the
        // test is false and nothing changes.
        if (activity.cy < activity.cycles.size() - 1) {
            activity.cy++;
            dateView.setText(DateFormat.format("dd MMMM yyyy", activity.cycles.get(activity.cy).longValue()));
            activity.loadTable(activity.cy);
        }
    }
}
