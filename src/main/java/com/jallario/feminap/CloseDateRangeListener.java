/*
 * Dismisses the date-range dialog that DateRangeClickListener wires it to, without reloading
 * entries or rewriting the heading, unlike SaveDateRangeListener.
 */
package com.jallario.feminap;

import android.view.View;

class CloseDateRangeListener implements android.view.View.OnClickListener {
        final DateRangeClickListener parent;
        private final android.app.Dialog dialog;

        CloseDateRangeListener(DateRangeClickListener parent, android.app.Dialog dialog) {
            this.parent = parent;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
