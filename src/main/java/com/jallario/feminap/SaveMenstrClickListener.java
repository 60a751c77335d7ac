/*
 * Validates the picked date on SetMenstr2, then saves the three length choices and that date to
 * preferences and returns to MainActivity.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SaveMenstrClickListener implements View.OnClickListener
  {
    final SetMenstr2 outer;

    SaveMenstrClickListener(SetMenstr2 a)
      {
        outer=a;
      }

    public void onClick(View src)
      {
        // If any of day, month or year still equals 100, nothing is written and only a toast with
        // the enterdat string appears.
        if( (outer.selectedYear == 100) || (outer.selectedMonth == 100) || (outer.selectedDay == 100) )
          Toast.makeText(outer, "" + outer.getResources().getString(R.string.enterdat), 3000).show();
        else
          {
            SharedPreferences.Editor e = outer.prefs.edit();
            // Positions are stored as strings with offsets: cycle position 0 becomes "11", period 0
            // becomes "1", luteal 0 becomes "11".
            e.putString("listPref",""+(outer.cycleLengthPicker.getSelectedItemPosition()+11));
            // Example: cycle position 17 stores "28", period position 4 stores "5", and luteal
            // position 3 stores "14".
            e.putString("listPref2",""+(outer.periodLengthPicker.getSelectedItemPosition()+1));
            e.putString("listPref3",""+(outer.lutealPhasePicker.getSelectedItemPosition()+11));
            e.putInt("dr", outer.selectedDay);//day
            e.putInt("mr", outer.selectedMonth);//month
            e.putInt("yr", outer.selectedYear);//year
            // The commit completes before MainActivity starts, and finish removes this screen from
            // the back stack.
            e.commit();
            outer.startActivity(new Intent(outer, MainActivity.class));
            outer.finish();
          }
      }
  }
