/*
 * Close button handler that finishes the Pills activity.
 */
package com.jallario.feminap;

import android.view.View;

class PillsCloseListener implements View.OnClickListener {
    final Pills owner;

    PillsCloseListener(Pills owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
