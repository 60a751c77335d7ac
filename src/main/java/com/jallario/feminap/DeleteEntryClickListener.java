/*
 * Handles the edit dialog's remove button. It closes the edit dialog and opens a confirmation
 * dialog built from the delete layout, with the list activity's typeface on its buttons and texts.
 * The confirmation's save button goes to ResetFishClickListener and its close button to
 * DialogCancelListener, and each of them gets this listener and the new dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class DeleteEntryClickListener implements View.OnClickListener {
    final EditEntryItemClickListener parent;
    /**
     * The edit dialog that holds the remove button; it is closed before the confirmation opens.
     */
    private final Dialog dialog;

    DeleteEntryClickListener(EditEntryItemClickListener EditEntryItemClickListener, Dialog dialog) {
        this.parent = EditEntryItemClickListener;
        this.dialog = dialog;
    }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // This local shadows the field, so every later call here acts on the confirmation
            // dialog, not the edit dialog.
            Dialog dialog = new Dialog(parent.listActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete);
            ((Button) dialog.findViewById(R.id.close)).setTypeface(parent.listActivity.typeface);
            ((Button) dialog.findViewById(R.id.save)).setTypeface(parent.listActivity.typeface);
            ((TextView) dialog.findViewById(R.id.title)).setTypeface(parent.listActivity.typeface);
            ((TextView) dialog.findViewById(R.id.textdel)).setTypeface(parent.listActivity.typeface);
            dialog.findViewById(R.id.save).setOnClickListener(new ResetFishClickListener(this, dialog));
            dialog.findViewById(R.id.close).setOnClickListener(new DialogCancelListener(this, dialog));
            dialog.show();
        }
    }
