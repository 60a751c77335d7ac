/*
 * Raises the edited value by one and shows it in the edit field, rounded to one decimal.
 */
package com.jallario.feminap;

import android.view.View;

class IncrementByOneClickListener implements View.OnClickListener {
    final EditEntryItemClickListener parent;

    IncrementByOneClickListener(EditEntryItemClickListener EditEntryItemClickListener) {
        this.parent = EditEntryItemClickListener;
    }

    @Override
    public void onClick(View v) {
        EditEntryItemClickListener editEntryItemClickListener = parent;
        editEntryItemClickListener.value++;
        // Only the text is rounded; value keeps its exact double, so 5.25 plus one shows as 6.3
        // but stays 6.25.
        parent.valueEdit.setText("" + Math.round(parent.value * 10.0) / 10.0);
    }
}
