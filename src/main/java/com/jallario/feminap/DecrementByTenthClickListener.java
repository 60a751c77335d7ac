/*
 * Lowers the edited value by a tenth and shows it in the edit field, rounded to one decimal.
 */
package com.jallario.feminap;

import android.view.View;

class DecrementByTenthClickListener implements View.OnClickListener {
    final EditEntryItemClickListener parent;

    DecrementByTenthClickListener(EditEntryItemClickListener EditEntryItemClickListener) {
        this.parent = EditEntryItemClickListener;
    }

    @Override
    public void onClick(View v) {
        EditEntryItemClickListener editEntryItemClickListener = parent;
        // 0.1 is not exact in binary, so repeated steps drift slightly; the displayed rounding
        // hides this, e.g. 5.0 minus 0.1 shows 4.9.
        editEntryItemClickListener.value -= 0.1d;
        parent.valueEdit.setText("" + Math.round(parent.value * 10.0) / 10.0);
    }
}
