/*
 * Saves the tapped position as theme index ch, resets MainActivity through its static members, and
 * restarts Settings by starting a new instance and finishing this one.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class ThemeChoiceListener implements AdapterView.OnItemClickListener {

    final Settings settings ;

    ThemeChoiceListener(Settings settings0) {
        settings = settings0;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MainActivity.restartActivity();
        SharedPreferences.Editor ed = settings.prefs.edit();
        // Position n becomes ch n, which TypefaceSimpleAdapter maps to colour resource c(n+1)_2
        // for n from 0 to 4.
        ed.putInt("ch", position);
        ed.commit();
        MainActivity.mode = 0;

        Intent in = new Intent(settings, Settings.class);
        settings.startActivity(in);
        settings.finish();
    }
}
