/*
 * Shows, as a grid, the days within a date range on which selected kinds of entries were recorded.
 * onCreate reads from the extras the range, the include flags, the selected ids, the counts and
 * the search text. It fills a missing start or end with a default month boundary and then calls
 * loadDays. loadDays queries FISHKI for notes, mood and sex, NEWSYMP for symptoms and PILL for
 * taken pills, and collects the matching timestamps into distinctDays. The grid adapter receives
 * that list together with the same filter arguments. onCreateDialog builds the start-date or
 * end-date picker, and each picker's listener receives this activity.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public class Report extends Activity {
	SQLiteDatabase database;
	ArrayAdapter<CharSequence> pillAdapter;
	Spinner pillSpinner;
	ArrayAdapter<CharSequence> symptomAdapter = null;
	Spinner symptomSpinner;
	Long symptomItem;
	Long sexItem;
	Long pillItem;
	Cursor cursor;
	GridView grid;
	EditText fromDateInput;
	EditText toDateInput;

	/**
	 * Together with toMillis, this forms the inclusive range in epoch milliseconds that every
	 * query in loadDays uses; 0 from the extras means use the default.
	 */
	long fromMillis;
	long pickedFromMillis;
	long toMillis;
	long pickedToMillis;
	
	private String pillQ;
	private String symptomQ;
	private String moodQ;
	private String SexQ;
	private String NoteQ;
	private Typeface normal;
	private Typeface bolt;
	private Typeface light;
	boolean includeSymptom;
	boolean includePill;
	boolean includeMood;
	boolean includeSex;
	boolean includeNote;
	int moodCount;
	int sexCount;
	
	Long moodItem;
	
	private CalendarAdapter2 gridAdapter;
	Spinner moodSpinner;
	ArrayAdapter<CharSequence> moodAdapter;
	
	Spinner sexSpinner;
	ArrayAdapter<CharSequence> sexAdapter;

    

	 
	  /**
	   * Holds one entry per matching row, rounded down to 10 seconds; the same day found by
	   * several categories appears here more than once.
	   */
	  public ArrayList<Long> microDays=new ArrayList<Long>();
	  public ArrayList<Long> symptomIds=new ArrayList<Long>();
	  public ArrayList<Long> pillIds=new ArrayList<Long>();
	  public ArrayList<Long> moodIds=new ArrayList<Long>();
	  public ArrayList<Long> sexIds=new ArrayList<Long>();

		ArrayList<Long>distinctDays=new ArrayList<Long>();
	
		
		 /**
		  * Each enabled flag adds one query. All matching timestamps go into microDays, rounded
		  * down to 10 seconds, and distinctDays ends up holding the distinct values, newest first. The id
		  * arguments are unboxed, so they must not be null. An id of 0 or less means any value in
		  * that category.
		  */
		 void loadDays(boolean withSymptoms, boolean withPills, boolean withMood,boolean withSex, boolean withNotes, Long symptomid, Long pillid,Long moodid,Long sexid,String text) {
			
			 TextView title=(TextView)findViewById(R.id.title);
			   title.setText(DateFormat.format("dd MMM yyyy",fromMillis ) + " - " + DateFormat.format("dd MMM yyyy",toMillis ));
				
			 microDays.clear();
			 distinctDays.clear();
			
			 // Each call opens a new connection and stores it in the field.
			 database = new FeminapDatabaseHelper(this).getWritableDatabase();
		if(withNotes){    
		 String[] noteArgs = null;
		 // Empty text matches any non-empty note. Otherwise it matches substrings, and % or _
		 // typed by the user also act as LIKE wildcards. text must be non-null whenever withNotes is
		 // true.
		 if (text.equals("")){ NoteQ= "(DAT BETWEEN "+fromMillis+" and "+toMillis+") and NOTE<>''";}
		 else { NoteQ= "(DAT BETWEEN "+fromMillis+" and "+toMillis+") and NOTE LIKE ?"; noteArgs = new String[]{"%"+text+"%"};}
		 Log.e("gg",NoteQ+"");
		 // Grouping by DAT returns one row for each distinct timestamp, in ascending order. The
		 // range bounds are built into the selection as numbers, and only the note text is passed
		 // as an argument.
		 cursor = database.query("FISHKI", null,  NoteQ , noteArgs, "DAT", null, "DAT");
			
			if (cursor.moveToFirst()) {
				
				 do {
					 
					 Long datal =cursor.getLong(cursor.getColumnIndex("DAT"));
					 // Round the timestamp down to 10 seconds
					 datal=(datal/10000)*10000;
					 microDays.add(datal);
					 
					 
				 } while (cursor.moveToNext());
				
			}
			
			
			cursor.close();
			}
		
		
		
		if(withMood){ 

		
		// Without a positive id, only rows with NASTR above 0 count. A positive id is built into
		// the SQL as a number.
		if (moodid<=0) {moodQ= "(DAT BETWEEN "+fromMillis+" and "+toMillis+") and NASTR>0";}
		 else {	   moodQ= "(DAT BETWEEN "+fromMillis+" and "+toMillis+") and NASTR="+moodid;
		 }
		  cursor = database.query("FISHKI", null, moodQ, null, "DAT", null, "DAT");
			
			if (cursor.moveToFirst()) {
				
				 do {
					 
					 Long datal =cursor.getLong(cursor.getColumnIndex("DAT"));
					 // Integer division drops the last four digits; for example, 123456789 becomes
					 // 123450000.
					 datal=(datal/10000)*10000;
					 microDays.add(datal);
					 
					 
				 } while (cursor.moveToNext());
				
			}		
			
			cursor.close();

		
		}
	
		if(withSex){ 
			
			// Same pattern as mood, applied to the SEX column.
			if (sexid<=0) { SexQ= "(DAT BETWEEN "+fromMillis+" and "+toMillis+") and SEX>0";}
			 else {	   SexQ= "(DAT BETWEEN "+fromMillis+" and "+toMillis+") and SEX="+sexid;
			 }
			  cursor = database.query("FISHKI", null,  SexQ , null, "DAT", null, "DAT");
				
				if (cursor.moveToFirst()) {
					
					 do {
						 
						 Long datal =cursor.getLong(cursor.getColumnIndex("DAT"));
						 datal=(datal/10000)*10000;
						 microDays.add(datal);
						 
								 
						 } while (cursor.moveToNext());
					
				}		
				
				cursor.close();

			
			}
		
		
		if(withSymptoms) { 
			 // Without a positive id, every NEWSYMP row in the range counts, with no condition on
			 // its value.
			 if (symptomid>0) {  symptomQ="(DAT BETWEEN "+fromMillis+" and "+toMillis+") and IDSPR="+symptomid;}
			  else{  symptomQ="(DAT BETWEEN "+fromMillis+" and "+toMillis+") ";}
			 // Only the DAT column is fetched, grouped so that each timestamp appears once.
			 cursor = database.query("NEWSYMP", new String[]{"DAT"},  symptomQ, null, "DAT", null, "DAT");
			
			// Reads the rows from last to first; the order does not matter because distinctDays is
			// sorted afterwards.
			if (cursor.moveToLast()) {
				
				 do {
					 
					 Long datal =cursor.getLong(cursor.getColumnIndex("DAT"));
					 datal=(datal/10000)*10000;
					 microDays.add(datal);
					 
					 
				 } while (cursor.moveToPrevious());
				 
			}		
			
			
			cursor.close();
			}
		
			if (withPills){
		// Only rows with VAL 1 count, and a positive pillid narrows them to one pill; the range
		// bounds are passed as arguments here.
		if (pillid>0) {pillQ="(DAT >= ? AND DAT <=?) AND VAL = 1 and IDSPR="+pillid;}
		else {pillQ="(DAT >= ? AND DAT <=?) AND VAL = 1";}
		
						
		 
					// There is no grouping, so several pills taken at the same timestamp add
					// repeated entries; the HashSet below removes them.
					cursor = database.query("PILL", null, pillQ, new String[]{""+fromMillis,""+toMillis}, null, null, null);

					if (cursor.moveToFirst()) {
				
				 do {
					 
					 Long datal =cursor.getLong(cursor.getColumnIndex("DAT"));
					 datal=(datal/10000)*10000;
					 microDays.add(datal);
					
					 
				 } while (cursor.moveToNext());
				 
			}		
			
			
			cursor.close();
				}
			
			// Distinct days, newest first
			distinctDays= new ArrayList<Long>(new HashSet<Long>(microDays));
			// Reverse natural order puts the largest timestamp first; for example, [100, 300, 200]
			// becomes [300, 200, 100].
			Collections.sort(distinctDays,Collections.<Long>reverseOrder());
			 Log.e("distinctDays","distinctDays="+distinctDays.size());
		 }
	
	
		 /**
		  * Both listeners are created when the fields are initialised with this activity, before
		  * onCreate runs.
		  */
		 DatePickerDialog.OnDateSetListener fromDateListener =new ReportFromDateListener(this);;
		 DatePickerDialog.OnDateSetListener  toDateListener =new ReportToDateListener(this);
	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog dpd = null;
		 Calendar calendar= Calendar.getInstance();
		if(id==1) {
			calendar.setTimeInMillis(fromMillis);
			 dpd= new DatePickerDialog(this, fromDateListener,
			calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		} 
		else { calendar.setTimeInMillis(toMillis);
			 dpd= new DatePickerDialog(this, toDateListener,
			calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		}
	
	    return dpd;}

	int symptomCount;
	int pillCount;

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setTheme(ThemeResolver.getThemeResource(PreferenceManager.getDefaultSharedPreferences(this).getInt("ch", 0)));
	    setContentView(R.layout.report);
	     
	    normal=Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		 
	     TextView tv;
		 tv=(TextView)findViewById(R.id.title);
		 tv.setTypeface(normal);
		 bolt = Typeface.createFromAsset(getAssets(), "RobotoCondensed-Bold.ttf");
		     light = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		     ((TextView)findViewById(R.id.title)).setTypeface(normal);
		 
		 
	     Bundle extras = getIntent().getExtras();
	     fromMillis=extras.getLong("lfrom");
	     toMillis=extras.getLong("lto");
	     includeSymptom=extras.getBoolean("symp");
	     includePill=extras.getBoolean("pill");
	     includeMood=extras.getBoolean("mood");
	     includeSex=extras.getBoolean("sex");
	     includeNote=extras.getBoolean("note");
	   
	     // getLong returns 0 for a missing key, which loadDays treats as any value. Autoboxing
	     // means these fields are never null here.
	     symptomItem=extras.getLong("vsymp");
	     pillItem=extras.getLong("vpill");
	     moodItem=extras.getLong("vmood");
	     sexItem=extras.getLong("vsex");
	     symptomCount=extras.getInt("nsymp");
	     pillCount=extras.getInt("npill");
	     moodCount=extras.getInt("nmood");
	     sexCount=extras.getInt("nsex");
	     // getString returns null when "string" is absent.
	     searchText=extras.getString("string");
	     Calendar calendar= Calendar.getInstance();
	    	// A missing "lfrom" defaults to midnight of day 1 of the previous month.
	    	// In January, month -1 rolls back to December of the previous year.
	    	if (fromMillis==0){
	    		calendar.setTime(new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH)-1, 1, 0, 0, 0));
	    		DateFormat.getMediumDateFormat(this).format(calendar.getTime());
	    		fromMillis=calendar.getTimeInMillis();}
	        if (toMillis==0){
	        	// This uses the calendar as possibly changed above: the end (23:59:59) of the last
	        	// day of the month after the calendar's month, i.e. of this month if fromMillis
	        	// also defaulted.
	        	calendar.setTime(new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH)+2, 0, 23, 59, 59));
	        	DateFormat.getMediumDateFormat(this).format(calendar.getTime());
	        	toMillis=calendar.getTimeInMillis();}
	                        
	    
	        ImageView imageView = (ImageView)findViewById(R.id.idlist);   
		    imageView.setOnClickListener(new ReportSettingsListener(this));
		       
		        // loadDays replaces distinctDays with a new list, so it must run before the adapter is
		        // built. A later call leaves this adapter on the older list.
		        loadDays( includeSymptom, includePill, includeMood,includeSex, includeNote,  symptomItem, pillItem,moodItem, sexItem,searchText);
		        
		        // The adapter receives the list that loadDays built, along with the same flags,
		        // ids and search text.
		        gridAdapter=new CalendarAdapter2(this, distinctDays,includeSymptom, includePill, includeMood, includeSex, includeNote,  symptomItem, pillItem,moodItem, sexItem,searchText);
		        grid =(GridView)findViewById(R.id.Grid);
		        grid.setAdapter(gridAdapter);
  }

	String searchText;   
	
}
