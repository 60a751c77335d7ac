/*
 * Click handler that closes the BioInfo activity passed in by calling its finish method.
 */
package com.jallario.feminap;

import android.view.View;

class FinishBioInfoListener implements View.OnClickListener {
	
	 final BioInfo owner;
	
	FinishBioInfoListener(BioInfo owner) {
		this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.finish();
	}
	
}
