/*
 * Shows, for the day in the "put" extra, each pill defined in SPRPILL together with its value
 * recorded in PILL for that day. loadPills works out the day's bounds and reopens the connection.
 * For each SPRPILL row, sorted by NAME, it runs a second query for a PILL row with that IDSPR
 * inside the day, and it appends a PillItem holding the found VAL, or 0 if there is none. onCreate
 * opens the first connection, loads the list and binds the adapter. onStart clears the list,
 * reloads it and notifies the adapter, so on first launch the list is loaded twice. onStop closes
 * the connection and refreshes the calendar.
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
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Pills extends Activity {
    private SharedPreferences prefs;	
private SQLiteDatabase database;
	
 /**
  * Set from the extra and then rewritten by each loadPills to 00:00:01 of its own day, so repeated
  * reloads stay on the same day.
  */
 private long dayMillis;
 /**
  * loadPills only appends, so onCreate and onStart both clear the list before calling it.
  */
 public ArrayList<PillItem> pills=new ArrayList<>();
	PillAdapter adapter;
	ListView listView;
	private Cursor cursor;
	void loadPills () {
	Calendar calendar= Calendar.getInstance();

	calendar.setTimeInMillis(dayMillis);
	// Bounds of the selected day
	Date datef=new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0,0,0);
	Date datet=new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23,59,59);
	// This value, one second past midnight, is stored in every PillItem built below.
	dayMillis=new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 1).getTime();
	// The previous connection (onCreate's or the last load's) is closed unless onStop already did.
	if (database.isOpen()) database.close();
	// When onStart follows onStop, the connection was closed there, and this line opens a fresh
	// one before the reload.
	database = new FeminapDatabaseHelper(this).getWritableDatabase();
	  cursor = database.query("SPRPILL", null, null, null, null, null, "NAME");
	 
	  if (cursor.moveToFirst()) {

	       do {
	         
	         String name = cursor.getString(cursor.getColumnIndex("NAME"));
	         Long   id   = cursor.getLong(cursor.getColumnIndex("id"));
	         // This local cursor hides the field. The field still holds the SPRPILL cursor, which
	         // the loop condition advances.
	         Cursor cursor = database.query("PILL", null,  "( (DAT BETWEEN ? AND ?) AND IDSPR=? ) " ,new String[]{""+datef.getTime(),""+datet.getTime(),""+id}, null, null, null);
	 		
	 		// Only the first PILL row for this pill on this day counts; if there is no row, the
	 		// item gets the value 0.
	 		if (cursor.moveToFirst()) {
	 	   int val =cursor.getInt(cursor.getColumnIndex("VAL"));
	 	  
	 	  
	 	   PillItem item=new PillItem(id, name, val, dayMillis);
	 	 
	        pills.add(item);}
	 	   else{
	 		   PillItem item=new PillItem(id, name, 0, dayMillis);
	 		  
		        pills.add(item);}   
	           // Closes only the inner PILL cursor, leaving the outer cursor open for moveToNext.
	           cursor.close();
	         
	          } 
	 

while (cursor.moveToNext()); }
cursor.close();
		  
		 }
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
    setContentView(R.layout.pill);
    MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
    Bundle extras = getIntent().getExtras();
    dayMillis=extras.getLong("put");
    
    database = new FeminapDatabaseHelper(this).getWritableDatabase();
    pills.clear();
    loadPills();
     adapter=new PillAdapter(this,pills);
    listView =(ListView)findViewById(R.id.lvApp4);
    listView.setAdapter(adapter);
    
      Button edit= (Button) findViewById(R.id.edit);
      edit.setOnClickListener(new AddPillListener(this));
      Button close=(Button) findViewById(R.id.close);
      close.setOnClickListener(new PillsCloseListener(this));
      
    }
  
	@Override
	protected void onStart() {
		
		super.onStart();
		// Clearing first keeps the items from doubling, because loadPills appends.
		pills.clear();
	    loadPills();
	    adapter.notifyDataSetChanged();
	}

	  @Override
	  protected void onStop() {
		  // The connection closed here is reopened by loadPills on the next onStart.
		  cursor.close();
		  database.close();
		  CalendarFragment.refreshCalendar();
		  super.onStop();
	  }


}
