/*
 * Loads calendar data into CalendarFragment's static fields, builds a CalendarAdapter from them,
 * then sends message 10 to the fragment's gridHandler.
 */
package com.jallario.feminap;

class InitRunnable implements Runnable {

    private final CalendarFragment calendarActivity;

    InitRunnable(CalendarFragment calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void run() {
        CalendarFragment.loadCalendarData();
        // Built only after loadCalendarData, so the adapter receives the freshly filled lists.
        CalendarFragment.calendarAdapter = new CalendarAdapter(
                CalendarFragment.rootView.getContext(), CalendarFragment.currentCalendar, CalendarFragment.periods,
                CalendarFragment.dayRecords, CalendarFragment.symptomDays, CalendarFragment.pregnancies,
                CalendarFragment.noteRecords, CalendarFragment.sexRecords, CalendarFragment.predictedPeriods,
                CalendarFragment.pillDays);
        // Sent after the adapter is assigned, so the handler finds the new one.
        calendarActivity.gridHandler.sendEmptyMessage(10);
    }
}
