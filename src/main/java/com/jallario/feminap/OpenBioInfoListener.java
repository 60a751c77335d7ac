/*
 * Click handler that starts the BioInfo activity with an explicit intent, using the Bioritm
 * activity as the context.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.view.View;

class OpenBioInfoListener implements View.OnClickListener {
	
	 final Bioritm owner;
	
	    OpenBioInfoListener(Bioritm owner) {
		this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, BioInfo.class));
	}
	
}
