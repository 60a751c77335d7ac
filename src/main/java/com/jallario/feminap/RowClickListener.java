/*
 * Tapping anywhere on a pill row clicks its checkbox, which toggles it and runs the same change
 * listener as a direct tap.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.CheckBox;

class RowClickListener implements View.OnClickListener {
    final PillAdapter adapter;
    private final CheckBox checkBox;

    RowClickListener(PillAdapter adapter, CheckBox checkBox) {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.performClick();
    }
}
