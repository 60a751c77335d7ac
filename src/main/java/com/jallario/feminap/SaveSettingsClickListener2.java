package com.jallario.feminap;

import android.content.SharedPreferences;
import android.view.View;

class SaveSettingsClickListener2 implements View.OnClickListener {
	  final Setmenstr outer;
	  SaveSettingsClickListener2(Setmenstr a) {
		  outer = a;
			}

    public void onClick(View src)
      {
    	SharedPreferences.Editor e = outer.prefs.edit();
        
    	// Same offsets as SetMenstr2's save: cycle and luteal positions plus 11, period plus 1, stored
    	// as strings.
    	e.putString("listPref",""+(outer.cycleLengthPicker.getSelectedItemPosition()+11));
    	e.putString("listPref2",""+(outer.periodLengthPicker.getSelectedItemPosition()+1));
    	e.putString("listPref3",""+(outer.lutealPhasePicker.getSelectedItemPosition()+11));
    	       
    	e.commit();
        outer.finish();
      }
  }
