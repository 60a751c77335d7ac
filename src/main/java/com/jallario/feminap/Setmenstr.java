/*
 * Edits the cycle, period and luteal phase lengths without a date field. onCreate applies the
 * theme stored as "ch", fills three spinners from string-array resources and selects positions
 * worked out from the stored strings. The save and cancel buttons each get a listener that holds
 * this activity.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class Setmenstr extends Activity {

	/**
	 * Day and month start at 100, a value that no calendar day or month takes.
	 */
	int selectedDay = 100;
	int selectedMonth = 100;
	int selectedYear = 100;
	
	Spinner cycleLengthPicker;
	Spinner periodLengthPicker;
	Spinner lutealPhasePicker;
	
	SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses 0 when "ch" is missing; this must come before setContentView for the layout to use
        // the theme.
        setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));

		setContentView(R.layout.setmenstr);
		
		// Keeps the screen in portrait.
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		cycleLengthPicker = (Spinner)findViewById(R.id.numberPicker1);
		periodLengthPicker = (Spinner)findViewById(R.id.numberPicker2);
		lutealPhasePicker = (Spinner)findViewById(R.id.numberPicker3);
		
		// The cycle spinner lists the entries of listArray.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArray, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cycleLengthPicker.setAdapter(adapter);
		
		// Period lengths come from a separate array, listArray2.
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.listArray2, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		periodLengthPicker.setAdapter(adapter2);
		
		// The luteal phase reuses listArray, so it shares the cycle spinner's offset.
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.listArray, android.R.layout.simple_spinner_item);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lutealPhasePicker.setAdapter(adapter3);
		// The index is the stored value minus 11 for cycle and luteal phase and minus 1 for period. The
		// defaults "28", "5" and "14" select 17, 4 and 3. The stored strings must parse as
		// integers.
		cycleLengthPicker.setSelection(Integer.parseInt(prefs.getString("listPref", "28")) - 11);
		periodLengthPicker.setSelection(Integer.parseInt(prefs.getString("listPref2", "5")) - 1);
		lutealPhasePicker.setSelection(Integer.parseInt(prefs.getString("listPref3", "14")) - 11);
		
		final Button apply = (Button) findViewById(R.id.save);
		
		final Button cancel = (Button) findViewById(R.id.cancel);
		
		// Save and cancel each get a listener built with this activity.
		apply.setOnClickListener(new SaveSettingsClickListener2(Setmenstr.this));
		
		cancel.setOnClickListener(new CloseSettingsClickListener(Setmenstr.this));
		
	}



}
