/*
 * Records a picked date on SetMenstr2 and shows it in that screen's text field.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

class CycleDateSetListener implements DatePickerDialog.OnDateSetListener
  {
        final SetMenstr2 outer;
        CycleDateSetListener(SetMenstr2 a) {
          outer = a;
          }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day)
          {
            Calendar cal;
            cal = Calendar.getInstance();
            // SaveMenstrClickListener checks these three fields against 100 and saves them as dr,
            // mr and yr; month is zero-based as DatePicker reports it, so a January pick stores 0.
            outer.selectedDay = day;
            outer.selectedMonth = month;
            outer.selectedYear = year;
            Resources res = outer.getResources();
            Configuration conf = res.getConfiguration();
            Locale locale = conf.locale;
            // Only the date fields change, so cal keeps the current time of day; the format shows
            // the day, the full month name and the year.
            cal.set(year, month, day);
            outer.editText.setText(DateFormat.format(" dd MMMM yyyy",cal));
          }
  };
