/*
 * Asks the activity to show its managed dialog number 2 when the start-date field is touched,
 * returning false so the field's own touch handling still runs.
 */
package com.jallario.feminap;

import android.view.MotionEvent;
import android.view.View;

class StartDateTouchListener implements android.view.View.OnTouchListener {
        final DateRangeClickListener parent;

        StartDateTouchListener(DateRangeClickListener parent) {
            this.parent = parent;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            parent.activity.showDialog(2);
            return false;
        }
    }
