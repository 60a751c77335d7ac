/*
 * Click handler that closes the Bioritm activity passed in by calling its finish method.
 */
package com.jallario.feminap;

import android.view.View;

class FinishBioritmListener implements View.OnClickListener {
	
	 final Bioritm owner;
	
	FinishBioritmListener(Bioritm owner) {
		this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.finish();
	}
	
}
