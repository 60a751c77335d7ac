/*
 * Closes the create dialog without writing a row; any dates picked stay in the fragment's
 * startMillis and endMillis until another dialog sets them.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class CreateCloseListener implements View.OnClickListener {
	final CreateClickListener parent;

	private final Dialog dialog;

	CreateCloseListener(CreateClickListener parent, Dialog dialog) {
		this.parent = parent;

		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
	}
}
