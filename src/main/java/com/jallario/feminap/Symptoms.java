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
 * put.
 */
public class Symptoms extends Activity {       
	public ArrayList<SymptomItem> sli = new ArrayList<SymptomItem>();
	
    static long put;
	private ListView lvApp;
	private SymptomAdapter adapter;
	static ArrayList<ValT> pendingValues=new ArrayList<ValT>();
	static ArrayList<SymptomItem> pendingItems=new ArrayList<SymptomItem>();
	private long id;
	SQLiteDatabase db;
	Cursor c;
	private Cursor c2;
	String selection;
	String[] selectionArgs;

	// Builds the list of all known symptoms with the value stored for the selected day
	void loadSymptoms() 		{
	  
		Calendar calendar = Calendar.getInstance();		
	
		calendar.setTimeInMillis(put);
		// The deprecated Date constructor takes the year minus 1900 and a 0-based month, the same
		// base as Calendar.MONTH, so both bounds fall on put's local calendar day.
		Date startDay = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);	
		Date endDay = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);

		// Rewrites the shared static put to one second past local midnight, so anything reading it
		// afterwards sees one fixed key per day. The day bounds above come from the same date.
		put=new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 1).getTime();	
	
	    FeminapDatabaseHelper sqlH = new FeminapDatabaseHelper(this);		 	 		
		db = sqlH.getWritableDatabase();
		selection="Dat = ?";
		selectionArgs = new String[] {""+put};			
		c = db.query("SPRSYMP", null, null, null, null, null, "NAME");
		if (c.moveToFirst()) 
		{   
			do 
			{   
			String code = c.getString(c.getColumnIndex("NAME"));    
			long Id_s=c.getLong(c.getColumnIndex("id"));           
            // One query per symptom. If several rows fall inside the day, only the first row's VAL
            // is used.
            c2=db.query("NEWSYMP",null,"( (DAT BETWEEN ? AND ?) AND IDSPR=? ) ",new String[] {""+startDay.getTime(), ""+endDay.getTime(), ""+Id_s}, null, null, null);           
            if (c2.moveToFirst()) 
			{
            		 	
				sli.add(new SymptomItem(Id_s,code,(c2.getInt(c2.getColumnIndex("VAL")))));			
			}
			else
			{
				// A symptom with no row for the day is listed with value 0.
				sli.add(new SymptomItem(Id_s,code,0));			
			}
            c2.close();
			}while (c.moveToNext());  
		}
		
		c.close();
		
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
		  	put = extras.getLong("put");  
		  	id=extras.getLong("id");
		    
		    // pendingItems is static, so it is cleared here and in onStop to keep one opening's
		    // items out of the next.
		    pendingItems.clear();
		    loadSymptoms(); 		  
		    adapter = new SymptomAdapter (this, sli);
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
