/*
 * Opens the dialog that creates a new cycle when the create button is tapped. It fills the shared
 * crud_cycle layout and stores its start and end buttons and both dates in fields of
 * PeriodFragment. The touch, close and save listeners it attaches all read and write those same
 * fields. The start defaults to now, and the end to now plus periodLengthDays, which onResume must
 * already have set. The remove button is hidden because there is no row yet to delete.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

class CreateClickListener implements View.OnClickListener {
	final PeriodFragment fragment;

	CreateClickListener(PeriodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(fragment.rootView.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.crud_cycle);
	    ((Button)dialog.findViewById(R.id.close)).setTypeface(fragment.lightFont);
	    ((Button)dialog.findViewById(R.id.rem)).setTypeface(fragment.lightFont);
	    ((Button)dialog.findViewById(R.id.save)).setTypeface(fragment.lightFont);
	    ((TextView)dialog.findViewById(R.id.title)).setTypeface(fragment.lightFont);
	    ((TextView)dialog.findViewById(R.id.title)).setText(fragment.getResources().getString(R.string.Createc));
	    
	    // The fragment holds only one pair of buttons, replaced each time a dialog opens. The
	    // date-set listeners write into whichever pair was stored last, so this must happen before
	    // the touch listeners below are attached.
	    fragment.startButton = (Button)dialog.findViewById(R.id.startp);
	    fragment.startButton.setTypeface(fragment.lightFont);
	    fragment.endButton = (Button)dialog.findViewById(R.id.endp);
	    fragment.endButton.setTypeface(fragment.lightFont);
	    ((TextView)dialog.findViewById(R.id.stp)).setTypeface(fragment.lightFont);
	    ((TextView)dialog.findViewById(R.id.endpe)).setTypeface(fragment.lightFont);
	    
	    Calendar currentDate = Calendar.getInstance();
	    
	    fragment.startMillis = currentDate.getTimeInMillis();
	    fragment.startButton.setText(DateFormat.
	    		format(" dd MMMM yyyy", fragment.startMillis));
	    int ciy = Integer.parseInt(fragment
	    		.prefs.getString("listPref", "28"));
	    // Calendar is lenient by default, so a day past the month's end rolls over: 28 March plus
	    // 4 gives 1 April. With the default period length of 5, periodLengthDays is 4, and the
	    // date shown is the period's last day.
	    currentDate.set(currentDate.get(Calendar.YEAR), 
	    		currentDate.get(Calendar.MONTH), 
	    		currentDate.get(Calendar.DAY_OF_MONTH) + fragment.periodLengthDays);
	    
	    fragment.endMillis = currentDate.getTimeInMillis(); 
	    fragment.endButton.setText(DateFormat.format(" dd MMMM yyyy", fragment.endMillis));
	    
	    
	    fragment.startButton.setOnTouchListener(new StartTouchListener(this));
	    fragment.endButton.setOnTouchListener(new EndTouchListener(this));
	    
	    dialog.findViewById(R.id.close).setOnClickListener(new CreateCloseListener(this, dialog));
	    ((Button) dialog.findViewById(R.id.rem)).setVisibility(View.GONE);
	    // CreateSaveListener resets currentDate from startMillis before using it, so the end date
	    // it holds now does not matter.
	    dialog.findViewById(R.id.save).setOnClickListener(new CreateSaveListener(this, currentDate, dialog));
	    dialog.show();
	}
}
