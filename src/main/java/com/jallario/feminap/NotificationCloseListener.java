/*
 * Finishes the reminder list screen when its close view is clicked, leaving stored reminders
 * untouched.
 */
package com.jallario.feminap;

import android.view.View;

class NotificationCloseListener implements View.OnClickListener {
	final Notification activity;

	NotificationCloseListener(Notification activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
