package com.jallario.feminap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a row of the colour theme dialog opens SelectColor, the theme screen with the
 * calendar marks in the theme colours and the colour picker.
 */
class OpenSelectColorListener implements AdapterView.OnItemLongClickListener {

    final Settings settings ;

    OpenSelectColorListener(Settings settings0) {
        settings = settings0;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        settings.startActivity(new Intent(settings, SelectColor.class));
        return true;
    }
}
