/*
 * Toggles the exercise timer. The activity's running flag is true while the timer is stopped. A
 * click then starts a single-thread scheduler that fires timerTask every second and shows the stop
 * label. Otherwise the click shuts the scheduler down, shows the start label and saves repsToday
 * as FIEL1, inserting the day's FISHKI row when exerciseId is zero or updating it by id.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class StartStopClickListener implements View.OnClickListener {
	final Exercises activity;

	StartStopClickListener(Exercises activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.running) {
			// A new executor is made on each start because a shut-down executor cannot take new
			// tasks.
			this.activity.scheduler = Executors.newSingleThreadScheduledExecutor();
			// With zero initial delay the first tick runs at once, then one every 1000 ms.
			this.activity.scheduler.scheduleAtFixedRate(this.activity.timerTask, 0L, 1000L, TimeUnit.MILLISECONDS);
			this.activity.running = false;
			this.activity.startButton.setText(this.activity.getResources().getString(R.string.stop));
		} else {
			// shutdown lets a tick that is already running finish but stops any further ones.
			this.activity.scheduler.shutdown();
			this.activity.startButton.setText(this.activity.getResources().getString(R.string.start2));
			this.activity.running = true;
			ContentValues values = new ContentValues();
			values.put("FIEL1", Integer.valueOf(this.activity.repsToday));
			if (this.activity.exerciseId == 0L) {
				values.put("SEX", Integer.valueOf(0));
				values.put("NASTR", Integer.valueOf(0));
				values.put("PILL", Integer.valueOf(0));
				values.put("NOTE", "");
				values.put("BMT", "");
				values.put("DAT", Long.valueOf(Exercises.dayStartMillis));
				values.put("KAPLI", Integer.valueOf(0));
				values.put("CERV", Integer.valueOf(0));
				this.activity.exerciseId = this.activity.database.insert("FISHKI", null, values);
			} else {
				// Only FIEL1 changes on update; the other columns stay as stored.
				this.activity.database.update("FISHKI", values, "id = ?", new String[] { "" + this.activity.exerciseId });
			}
		}
	}
}
