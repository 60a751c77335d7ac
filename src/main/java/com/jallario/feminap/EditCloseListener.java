/*
 * Closes the edit dialog without updating the row; the dates it loaded or picked stay in the
 * fragment's startMillis and endMillis.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class EditCloseListener implements View.OnClickListener {
	final PeriodFragment fragment;

	private final Dialog dialog;

	EditCloseListener(PeriodFragment fragment, Dialog dialog) {
		this.fragment = fragment;

		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
	}
}
