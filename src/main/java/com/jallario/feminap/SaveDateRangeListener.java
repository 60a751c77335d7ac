/*
 * Applies the range held in the activity's fromMillis and toMillis. It reloads the entries,
 * refreshes the adapter and writes the iddiary heading as both dates joined by a hyphen, in the
 * dialog's day, short month and year format. It then closes the dialog.
 */
package com.jallario.feminap;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

class SaveDateRangeListener implements android.view.View.OnClickListener {
        final DateRangeClickListener parent;
        private final android.app.Dialog dialog;

        SaveDateRangeListener(DateRangeClickListener parent, android.app.Dialog dialog) {
            this.parent = parent;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            parent.activity.loadEntries();
            parent.activity.adapter.notifyDataSetChanged();
            ((TextView) parent.activity.findViewById(R.id.iddiary)).setText(DateFormat.format("dd MMM yyyy", parent.activity.fromMillis)
                    + "-"
                    + DateFormat.format("dd MMM yyyy", parent.activity.toMillis));
            dialog.dismiss();
        }
    }
