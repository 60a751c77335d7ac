/*
 * Opens a date picker from the edit dialog's end button, set to the fragment's current endMillis.
 * It sends the picked date to the shared endDateListener, which updates endMillis and the button
 * text.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

class EditEndTouchListener implements View.OnTouchListener {
	final PeriodFragment fragment;
	
	private int year, month, day;

	EditEndTouchListener(PeriodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Acting only on ACTION_UP opens one picker per tap; returning false leaves the touch to
		// the button's own handling.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			Calendar mcurrentDate = Calendar.getInstance();
			mcurrentDate.setTimeInMillis(fragment.endMillis);
            year = mcurrentDate.get(Calendar.YEAR);
            month = mcurrentDate.get(Calendar.MONTH);
            day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
            
            DatePickerDialog mDatePicker = new DatePickerDialog 
            		(fragment.rootView.getContext(), 
            				fragment.endDateListener, year, month, day);
            mDatePicker.show();
		}
		return false;
		  
	}
}
