/*
 * Opens a date picker from the create dialog's start button, set to the fragment's startMillis. It
 * routes the result to startDateListener, which sets the start and moves the end.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

class StartTouchListener implements View.OnTouchListener {
	final CreateClickListener parent;
	
	private int year, month, day;

	StartTouchListener(CreateClickListener parent) {
		this.parent = parent;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Only ACTION_UP opens the picker, once per tap; returning false does not consume the
		// event.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			Calendar mcurrentDate = Calendar.getInstance();
			mcurrentDate.setTimeInMillis(parent.fragment.startMillis);
            year = mcurrentDate.get(Calendar.YEAR);
            month = mcurrentDate.get(Calendar.MONTH);
            day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
            
            DatePickerDialog mDatePicker = new DatePickerDialog 
            		(parent.fragment.rootView.getContext(), 
            				parent.fragment.startDateListener, year, month, day);
            mDatePicker.show();
		}
		return false;  
	}
}
