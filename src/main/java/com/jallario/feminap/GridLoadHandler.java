/*
 * Finishes the background load on the thread that created it: any message hides the progress bar,
 * attaches the shared calendarAdapter to the grid and installs the day-click listener.
 */
package com.jallario.feminap;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

class GridLoadHandler extends Handler {
	final CalendarFragment owner;

	GridLoadHandler(CalendarFragment calendarFragment) {
		super();
		owner = calendarFragment;
	}

	@Override
	public void handleMessage(Message m) {
		owner.progressBar.setVisibility(View.GONE);

		owner.gridView = (GridView) CalendarFragment.rootView
				.findViewById(R.id.gridview);
		owner.gridView.setAdapter(CalendarFragment.calendarAdapter);
		owner.gridView.setOnItemClickListener(new DayMenuItemClick(this));

	}
}
