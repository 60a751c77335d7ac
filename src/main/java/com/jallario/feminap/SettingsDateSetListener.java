/*
 * Writes a picked date straight into the Settings preferences under dr, mr and yr, the same keys
 * SaveMenstrClickListener uses.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.widget.DatePicker;

class SettingsDateSetListener implements DatePickerDialog.OnDateSetListener
  {
        final Settings outer;
        SettingsDateSetListener(Settings settings) {
          outer = settings;
          }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
          {
            SharedPreferences.Editor e = outer.prefs.edit();
            // monthOfYear is zero-based, so mr holds 0 for January, as it does when
            // SaveMenstrClickListener saves.
            e.putInt("dr", dayOfMonth);
            e.putInt("mr", monthOfYear);
            e.putInt("yr", year);
            e.commit();
          }
  };
