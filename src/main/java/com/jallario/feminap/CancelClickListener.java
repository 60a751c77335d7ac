/*
 * Dialog button handler that cancels the dialog it was pressed in; the stored owner is not used by
 * the click.
 */
package com.jallario.feminap;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final RepsDialogListener owner;

	CancelClickListener(RepsDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
