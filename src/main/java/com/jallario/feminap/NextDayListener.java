/*
 * Moves the Bioritm screen's selected date one day forward, then refreshes that screen.
 */
package com.jallario.feminap;

import android.view.View;

import java.util.Calendar;

class NextDayListener implements View.OnClickListener {
	
	final Bioritm owner;
	
	
	    NextDayListener(Bioritm owner) {
		this.owner = owner;
          }

	@Override
	public void onClick(View v) {
		
		// A lenient calendar turns 31 January plus one into 1 February, and the time resets to
		// 00:00:00.
		owner.selectedDate.set(owner.selectedDate.get(Calendar.YEAR),
				owner.selectedDate.get(Calendar.MONTH), 
				owner.selectedDate.get(Calendar.DATE) + 1, 0, 0, 0) ;
		owner.refreshValues();	
	}

}
