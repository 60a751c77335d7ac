/*
 * Edits cycle settings and a cycle start date. onCreate sets up three spinners whose positions
 * come from the stored strings "listPref", "listPref2" and "listPref3", plus a start-date field
 * and save and cancel buttons, each handled by a listener that holds this activity. onCreateDialog
 * builds a DatePickerDialog that opens at the stored day, month and year ("dr", "mr", "yr") or at
 * today. The picked date goes to the CycleDateSetListener held in dateSetListener.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Calendar;

public class SetMenstr2 extends Activity {

	/**
	 * Day and month start at 100, a value that no calendar day or month takes.
	 */
	int selectedDay = 100;
	int selectedMonth = 100;
	int selectedYear = 100;
	
	Spinner cycleLengthPicker;
	Spinner periodLengthPicker;
	Spinner lutealPhasePicker;
	
	EditText editText;
	
	SharedPreferences prefs;
	
	 /**
	  * The field initializer runs at construction, before onCreate, so the listener exists by the
	  * time any dialog is built.
	  */
	 DatePickerDialog.OnDateSetListener dateSetListener = new CycleDateSetListener(this);

	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Unlike SelectColor, the theme is always set here, with 0 when "ch" is missing; it must
        // precede setContentView.
        setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));

		setContentView(R.layout.setmenstr2);
		
		// Keeps the screen in portrait.
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		cycleLengthPicker = (Spinner)findViewById(R.id.numberPicker1);
		periodLengthPicker = (Spinner)findViewById(R.id.numberPicker2);
		lutealPhasePicker = (Spinner)findViewById(R.id.numberPicker3);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArray, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cycleLengthPicker.setAdapter(adapter);
		
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.listArray2, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		periodLengthPicker.setAdapter(adapter2);
		
		// The luteal phase spinner reuses listArray, so it shares the cycle spinner's minus-11 offset.
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.listArray, android.R.layout.simple_spinner_item);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lutealPhasePicker.setAdapter(adapter3);

		// The stored value must parse as an integer and be at least 11; the default "28" selects
		// index 17. A non-numeric string makes parseInt throw NumberFormatException.
		cycleLengthPicker.setSelection(Integer.parseInt(prefs.getString("listPref", "28")) - 11);
		// The period length list starts at 1, so the default "5" selects index 4.
		periodLengthPicker.setSelection(Integer.parseInt(prefs.getString("listPref2", "5")) - 1);
		// The default "14" selects index 3.
		lutealPhasePicker.setSelection(Integer.parseInt(prefs.getString("listPref3", "14")) - 11);
		
		editText = (EditText)findViewById(R.id.editText1);

        ShowDialogTouchListener setstartlistener = new ShowDialogTouchListener(SetMenstr2.this);
	    editText.setOnTouchListener(setstartlistener);
		
        final Button apply = (Button) findViewById(R.id.save);
        final Button cancel = (Button) findViewById(R.id.cancel);
        
        // Save and cancel each get a listener built with this activity.
        apply.setOnClickListener(new SaveMenstrClickListener(SetMenstr2.this));

        cancel.setOnClickListener(new CancelClickListener3(SetMenstr2.this));

	}

    /**
     * Creates a DatePickerDialog, starting at the saved date if one is stored
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Calendar c = Calendar.getInstance();
        // A stored day of 0 or a missing "dr" means there is no saved date, so the calendar keeps
        // today. Calendar.set takes a 0-based month, so "mr" is read as 0 for January.
        if(prefs.getInt("dr", 0) != 0) //use day, month and year from record to make it
            c.set(prefs.getInt("yr", 0), prefs.getInt("mr", 0), prefs.getInt("dr", 0));

        // DatePickerDialog also expects a 0-based month, so the calendar fields pass straight
        // through.
        return new DatePickerDialog(this, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

}
