/*
 * Shows and edits the note for one day, given as a timestamp in the "put" extra. onCreate works
 * out that day's start and end, reads the first FISHKI row whose DAT falls between them, and keeps
 * its id and NOTE text in fields. It preloads the edit field with that text and gives this
 * activity to the save, clear and close button listeners. onStop closes the cursor and the
 * connection and refreshes the calendar.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

public class Note extends Activity {
    /**
     * Starts as the "put" extra and is then reset to local midnight of that same day.
     */
    long dayMillis;
	SQLiteDatabase database;
	private Cursor cursor;
	/**
	 * Stays 0 when the day has no FISHKI row; otherwise holds the id of the first matching row.
	 */
	long noteId;
	private String noteText;
	private SharedPreferences prefs;

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
	    setContentView(R.layout.note);
	    MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	    Bundle extras = getIntent().getExtras();
	    dayMillis=extras.getLong("put");

	    database = new FeminapDatabaseHelper(this).getWritableDatabase();
	    noteId=0;
	    noteText="";
		Calendar calendar= Calendar.getInstance();
		calendar.setTimeInMillis(dayMillis);
		// Bounds of the selected day
		Date datef=new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0,0,0);
		Date datet=new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23,59,59);
		// The Date constructor takes the year minus 1900 and a 0-based month, which is what
		// Calendar returns. For example, 14:30 on any day gives 00:00:00 and 23:59:59 of that day.
		dayMillis=new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTime();
		cursor = database.query("FISHKI", null, "( DAT BETWEEN ? AND ? ) ", new String[]{""+datef.getTime(), ""+datet.getTime()}, null, null, null);
		// If several rows fall on the day, only the first one returned is used.
		if (cursor.moveToFirst()) {
			noteId=cursor.getLong(cursor.getColumnIndex("id"));
			noteText=cursor.getString(cursor.getColumnIndex("NOTE"));
	     }
		cursor.close();
		EditText idnote =(EditText)findViewById(R.id.editnote);
		 // An empty note leaves the field as the layout defines it.
		 if (!noteText.equals("")) {idnote.setText(noteText); }
		Button save= (Button) findViewById(R.id.save);
		save.setOnClickListener(new NoteSaveListener(this,idnote));
		 Button rem= (Button) findViewById(R.id.rem);
		rem.setOnClickListener(new NoteClearListener(this));
		Button close=(Button) findViewById(R.id.close);
		close.setOnClickListener(new NoteCancelListener(this));
		}	
	  
	  @Override
	  protected void onStop() {
		  cursor.close();
		  database.close();
		  // Asks the calendar screen to refresh so it can show what changed here.
		  CalendarFragment.refreshCalendar();
		  super.onStop();
	  }
}
