package com.jallario.feminap;

import android.view.View;

import java.util.Calendar;

class PrevMonthClickListener implements View.OnClickListener {

    private final CalendarFragment calendarActivity;

    PrevMonthClickListener(CalendarFragment calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onClick(View v) {
        // In the first month of the year, step back to the last month of the previous year, day 1.
        if (CalendarFragment.currentCalendar.get(Calendar.MONTH) == CalendarFragment.currentCalendar.getActualMinimum(Calendar.MONTH)) {
            CalendarFragment.currentCalendar.set((CalendarFragment.currentCalendar.get(Calendar.YEAR) - 1),
                    CalendarFragment.currentCalendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            // Other months step back by one and keep the current day of month, or the month's
            // last day when it is shorter.
            CalendarFragment.currentCalendar.add(Calendar.MONTH, -1);
        }
        // The previous-month button sets this flag to false and the next-month button sets it to
        // true, before redrawing.
        CalendarAdapter.enabled = false;
        CalendarFragment.refreshCalendar();
    }
}
