/*
 * Asks the activity to show its managed dialog number 3 when the end-date field is touched,
 * returning false so the touch stays unconsumed.
 */
package com.jallario.feminap;

import android.view.MotionEvent;
import android.view.View;

class EndDateTouchListener implements android.view.View.OnTouchListener {
        final DateRangeClickListener parent;

        EndDateTouchListener(DateRangeClickListener parent) {
            this.parent = parent;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            parent.activity.showDialog(3);
            return false;
        }
    }
