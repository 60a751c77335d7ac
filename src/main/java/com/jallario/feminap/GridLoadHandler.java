package com.jallario.feminap;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

/**
 * Runs on the thread that created it. It hides the progress bar and attaches the shared
 * calendarAdapter to the grid once loading finishes.
 */
class GridLoadHandler extends Handler {
	final CalendarFragment fragment;

	GridLoadHandler(CalendarFragment calendarFragment) {
		super();
		fragment = calendarFragment;
	}

	@Override
	public void handleMessage(Message m) {
		fragment.progressBar.setVisibility(View.GONE);

		fragment.gridView = (GridView) CalendarFragment.rootView
				.findViewById(R.id.gridview);
		fragment.gridView.setAdapter(CalendarFragment.calendarAdapter);
		fragment.gridView.setOnItemClickListener(new DayMenuItemClick(this));

	}
}
