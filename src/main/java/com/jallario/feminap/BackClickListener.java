/*
 * Closes the BT activity when its view is clicked, returning to the previous screen.
 */
package com.jallario.feminap;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BT activity;

	BackClickListener(BT activity){
		this.activity=activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
