package com.jallario.feminap;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {
        final EditItemClickListener adapter;
        private final android.app.Dialog dialog;

        DismissDialogListener(EditItemClickListener adapter, android.app.Dialog dialog) {
            this.adapter = adapter;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
