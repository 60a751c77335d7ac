/*
 * Steps back one entry in the owner's cycleStarts list, shows that start time as a formatted date
 * and redraws that cycle. At index 0 a click does nothing, so the first entry is the lower bound.
 */
package com.jallario.feminap;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

// Moves to the previous date
class PreviousDateListener implements View.OnClickListener {
    final BT owner;
    private final TextView dateView;

    PreviousDateListener(BT owner, TextView dateView) {
        this.owner = owner;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentIndex > 0) {
            owner.currentIndex--;
            dateView.setText(DateFormat.format("dd MMMM yyyy", owner.cycleStarts.get(owner.currentIndex).longValue()));
            owner.showCycle(owner.currentIndex);
        }
    }
}
