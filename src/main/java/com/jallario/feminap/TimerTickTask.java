package com.jallario.feminap;

/**
 * Once-a-second tick run on the scheduler thread: posts an empty message to the activity's
 * handler, then increments ticks.
 */
class TimerTickTask implements Runnable {
	final Exercises activity;

	TimerTickTask(Exercises activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage());
		++this.activity.ticks;
	}
}
