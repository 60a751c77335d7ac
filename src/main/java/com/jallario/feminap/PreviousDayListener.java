/*
 * Moves the Bioritm screen's selected date one day back, then refreshes that screen.
 */
package com.jallario.feminap;

import android.view.View;

import java.util.Calendar;

class PreviousDayListener implements View.OnClickListener {
	
	final Bioritm owner;
	
	 PreviousDayListener(Bioritm owner) {
			this.owner = owner;
	    }

	@Override
	public void onClick(View v) {
	
		// A lenient calendar turns day 0 of March into the last day of February, and the time
		// resets to 00:00:00.
		owner.selectedDate.set(
				owner.selectedDate.get(Calendar.YEAR),
                owner.selectedDate.get(Calendar.MONTH), 
                owner.selectedDate.get(Calendar.DATE) - 1, 0, 0, 0) ;
				owner.refreshValues();
	}

}
