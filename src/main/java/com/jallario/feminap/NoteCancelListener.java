/*
 * Closes the note screen without writing to the database, so any typed text is not kept.
 */
package com.jallario.feminap;

import android.view.View;

class NoteCancelListener implements View.OnClickListener {

	final Note activity;

	NoteCancelListener(Note activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
