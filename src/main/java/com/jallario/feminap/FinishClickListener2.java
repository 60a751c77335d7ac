/*
 * Ends the owning ListWei activity when the bound view is clicked.
 */
package com.jallario.feminap;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final ListWei owner;

	FinishClickListener2(ListWei owner2) {
		this.owner = owner2;
	}

	@Override
	public void onClick(View v) {

		owner.finish();
	}
}
