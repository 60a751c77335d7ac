/*
 * Click handler that dismisses the dialog it was built with, keeping the delete-entry listener
 * that created it as owner.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	private final Dialog dialog;
	final DeleteEntryClickListener owner;
	DialogCancelListener(DeleteEntryClickListener owner, Dialog dialog) {
		this.owner = owner;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
