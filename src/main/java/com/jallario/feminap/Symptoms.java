package com.jallario.feminap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen listing every symptom from SPRSYMP with the value recorded for the day held in the static
 * selectedDay.
 */
public class Symptoms extends Activity {       
	public ArrayList<SymptomEntry> sli = new ArrayList<SymptomEntry>();
	
    static long selectedDay;
	private ListView lvApp;
	private SymptomRatingAdapter adapter;
	static ArrayList<DoseEntry> pendingValues=new ArrayList<DoseEntry>();
	static ArrayList<SymptomEntry> pendingItems=new ArrayList<SymptomEntry>();
	private long id;
	SQLiteDatabase database;
	Cursor symptomCursor;
	private Cursor ratingCursor;
	String dateClause;
	String[] dateArgs;

	// Builds the list of all known symptoms with the value stored for the selected day
	void loadSymptoms() 		{
	  
		Calendar calendar = Calendar.getInstance();		
	
		calendar.setTimeInMillis(selectedDay);
		// The deprecated Date constructor takes the year minus 1900 and a 0-based month, the same
		// base as Calendar.MONTH, so both bounds fall on selectedDay's local calendar day.
		Date startDay = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);	
		Date endDay = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);

		// Rewrites the shared static selectedDay to one second past local midnight, so anything reading it
		// afterwards sees one fixed key per day. The day bounds above come from the same date.
		selectedDay=new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 1).getTime();	
	
	    FeminapDatabaseHelper sqlH = new FeminapDatabaseHelper(this);		 	 		
		// The previous load's connection is closed; the listeners use the one opened here.
		if (database != null) database.close();
		database = sqlH.getWritableDatabase();
		dateClause="Dat = ?";
		dateArgs = new String[] {""+selectedDay};			
		symptomCursor = database.query("SPRSYMP", null, null, null, null, null, "NAME");
		if (symptomCursor.moveToFirst()) 
		{   
			do 
			{   
			String code = symptomCursor.getString(symptomCursor.getColumnIndex("NAME"));    
			long symptomId=symptomCursor.getLong(symptomCursor.getColumnIndex("id"));           
            // One query per symptom. If several rows fall inside the day, only the first row's VAL
            // is used.
            ratingCursor=database.query("NEWSYMP",null,"( (DAT BETWEEN ? AND ?) AND IDSPR=? ) ",new String[] {""+startDay.getTime(), ""+endDay.getTime(), ""+symptomId}, null, null, null);           
            if (ratingCursor.moveToFirst()) 
			{
            		 	
				sli.add(new SymptomEntry(symptomId,code,(ratingCursor.getInt(ratingCursor.getColumnIndex("VAL")))));			
			}
			else
			{
				// A symptom with no row for the day is listed with value 0.
				sli.add(new SymptomEntry(symptomId,code,0));			
			}
            ratingCursor.close();
			}while (symptomCursor.moveToNext());  
		}
		
		symptomCursor.close();
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  final SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);   
			setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
			setContentView(R.layout.symptoms);
			MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));		  
			
		  	final Intent intent = getIntent();
		  	final Bundle extras = intent.getExtras();
		  	// The starting intent must carry extras; a missing "put" reads as 0.
		  	selectedDay = extras.getLong("put");  
		  	id=extras.getLong("id");
		    
		    // pendingItems is static, so it is cleared here and in onStop to keep one opening's
		    // items out of the next.
		    pendingItems.clear();
		    loadSymptoms(); 		  
		    adapter = new SymptomRatingAdapter(this, sli);
		    lvApp = (ListView) findViewById(R.id.lvApp4);
		    lvApp.setAdapter(adapter); 
		  
			final ImageView imb = (ImageView) findViewById(R.id.idlist);
			imb.setOnClickListener(new OpenSprsympListener(this));
		   final Button dialogButton= (Button) findViewById(R.id.save);			  					
			dialogButton.setOnClickListener(new SaveSymptomsListener(this)) ;
			final Button dialogButton5= (Button) findViewById(R.id.close);					  					
			dialogButton5.setOnClickListener(new FinishSymptomsListener(this)) ;
			final Button dialogButton6= (Button) findViewById(R.id.rem);				
			dialogButton6.setOnClickListener(new ClearDayListener(this)) ;
	}


	@Override
	protected void onResume() {
		super.onResume();
		  // onResume also runs right after onCreate, so the list would be loaded twice without
		  // this clear.
		  sli.clear();
		  loadSymptoms();
		  adapter.notifyDataSetChanged();
	}


	@Override
	protected void onStop() {
		
		pendingItems.clear();
		// Redraws the calendar on leaving so its day marks reflect this screen's changes.
		CalendarFragment.refreshCalendar();	
		super.onStop();
	}
	
	
}
