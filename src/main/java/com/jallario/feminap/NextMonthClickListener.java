package com.jallario.feminap;

import android.view.View;

import java.util.Calendar;

class NextMonthClickListener implements View.OnClickListener {

    private final CalendarFragment calendarActivity;

    NextMonthClickListener(CalendarFragment calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onClick(View v) {
        // In the last month of the year, step forward to the first month of the next year, day 1.
        if (CalendarFragment.currentCalendar.get(Calendar.MONTH) ==
                CalendarFragment.currentCalendar.getActualMaximum(Calendar.MONTH)) {
            CalendarFragment.currentCalendar.set((CalendarFragment.currentCalendar.get(Calendar.YEAR) + 1),
                    CalendarFragment.currentCalendar.getActualMinimum(Calendar.MONTH), 1);
        } else {
            // Other months step forward by one and keep the current day of month, or the month's
            // last day when it is shorter.
            CalendarFragment.currentCalendar.add(Calendar.MONTH, 1);
        }
        // Set before refreshCalendar so the redraw sees the new value.
        CalendarAdapter.enabled = true;
        CalendarFragment.refreshCalendar();
    }
}
