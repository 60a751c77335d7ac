/*
 * Starts the BTList screen and finishes this BT activity, so going back does not return to it.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.view.View;

class OpenBtListClickListener implements View.OnClickListener {
    private final BT activity;

    OpenBtListClickListener(BT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BTList.class));
        activity.finish();
    }
}
