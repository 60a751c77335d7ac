/*
 * Ends the Sprsymp activity on click, with nothing saved first.
 */
package com.jallario.feminap;

import android.view.View;

/* Called when activity should be closed */
class FinishActivityListener implements View.OnClickListener {
    final Sprsymp activity;

    FinishActivityListener(Sprsymp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
