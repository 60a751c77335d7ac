/*
 * Closes the dialog handed in at construction when its view is clicked, with no database change
 * and no reload of the entry list.
 */
package com.jallario.feminap;

import android.view.View;

class CancelDeleteListener implements android.view.View.OnClickListener {
        final DeleteClickListener parent;
        private final android.app.Dialog dialog;

        CancelDeleteListener(DeleteClickListener parent, android.app.Dialog dialog) {
            this.parent = parent;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
