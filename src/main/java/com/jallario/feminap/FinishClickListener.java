/*
 * Click handler that finishes the given Kegel_exercises activity.
 */
package com.jallario.feminap;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final Kegel_exercises activity;

	FinishClickListener(Kegel_exercises activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
