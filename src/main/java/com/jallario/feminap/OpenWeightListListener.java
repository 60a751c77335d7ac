/*
 * Starts the ListWei activity from the Weight screen, which stays beneath it on the back stack.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of weight values
 */
class OpenWeightListListener implements View.OnClickListener {
    final Weight activity;

    OpenWeightListListener(Weight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ListWei.class));
    }
}
