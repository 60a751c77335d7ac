/*
 * Save handler for the settings dialog: it writes the three seek bar values and two of the
 * activity's counters to its preferences, then restarts the Exercises screen and closes the
 * dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class SaveSettingsClickListener implements View.OnClickListener {
	final SettingsDialogClickListener parent;
	private final Dialog dialog;

	SaveSettingsClickListener(SettingsDialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		SharedPreferences.Editor editor = this.parent.activity.prefs.edit();
		editor.putInt("timec", this.parent.contractSeek.getProgress());
		editor.putInt("timer", this.parent.relaxSeek.getProgress());
		editor.putInt("reps", this.parent.repsSeek.getProgress());
		// remainingSeconds goes under "Hour2" and elapsedSeconds under "Min2"; readers must use
		// these keys.
		editor.putInt("Hour2", this.parent.activity.remainingSeconds);
		editor.putInt("Min2", this.parent.activity.elapsedSeconds);
		// commit writes synchronously, so the restarted activity reads the new values.
		editor.commit();
		// Finishing and starting again with the same dayStartMillis under "put" reloads the screen
		// for the same day with the saved settings.
		this.parent.activity.finish();
		Intent intent = new Intent();
		intent.setClass(this.parent.activity, Exercises.class);
		intent.putExtra("put", Exercises.dayStartMillis);
		this.parent.activity.startActivity(intent);
		this.dialog.dismiss();
	}
}
