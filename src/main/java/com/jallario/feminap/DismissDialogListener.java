/*
 * Closes the dialog it was given when the bound view is clicked; nothing is saved or changed.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

/* package */class DismissDialogListener implements View.OnClickListener {

	final EditItemClickListener owner;
	private final Dialog dialog;

	DismissDialogListener(EditItemClickListener owner2, Dialog dialog2) {
		this.owner = owner2;
		this.dialog = dialog2;

	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();

	}
};
