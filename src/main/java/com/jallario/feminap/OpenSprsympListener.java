package com.jallario.feminap;

import android.content.Intent;
import android.view.View;

/* Called when we need to open a list of possible symptoms */
class OpenSprsympListener implements View.OnClickListener {
    /**
     * Opens Sprsymp, the list where symptoms can be added and edited.
     */
    final Symptoms activity;

    OpenSprsympListener(Symptoms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Sprsymp.class));
    }
}
