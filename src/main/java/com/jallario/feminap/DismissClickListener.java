/*
 * Closes the settings dialog it is given without saving; the seek bar positions are dropped, since
 * only the save handler writes them to preferences.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SettingsDialogClickListener parent;
	private final Dialog dialog;

	DismissClickListener(SettingsDialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
