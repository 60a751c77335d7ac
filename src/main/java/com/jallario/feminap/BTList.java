/*
 * Lists every FISHKI temperature record whose BMT2 is 1 or 2, in DAT order, each converted to the
 * unit chosen by the Temp preference. onCreate sets unitMode, fills entries through loadEntries
 * and shows them in a ListView through RecordAdapter. An item click is handed to
 * EditEntryItemClickListener. loadEntries opens the database connection that loadDay and onDestroy
 * later use, so it must run before either of them.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BTList extends Activity {

	/**
	 * One WeightEntry per listed row, holding id, DAT, the converted temperature and 0.0.
	 */
	ArrayList<WeightEntry> entries  = new ArrayList<WeightEntry>();

	    
		/**
		 * Clears the list first so a repeat call does not duplicate entries. Needs unitMode to be
		 * set. Rows are read in DAT order.
		 */
		void loadEntries() {
			entries.clear();
			// The connection of the previous load, or of a listener's write, is closed first.
			if (database != null) database.close();
			database = new FeminapDatabaseHelper(this).getWritableDatabase();
			// Unlike the chart, rows whose BMT is 0 are kept here.
			cursor = database.query("FISHKI", null, " BMT2=1 or BMT2=2 ", null, null, null, "DAT");
	        if(cursor.moveToFirst())
	        do {
	        	// Values are rounded here and again after conversion. For example, 98.6 stored as
	        	// Fahrenheit shows as 37.0 when unitMode is 1.
	        	double v = (double)Math.round(cursor.getDouble(cursor.getColumnIndex("BMT")) *10) / 10;
	    	    if(unitMode == 1) {
	    	    	if(cursor.getInt(cursor.getColumnIndex("BMT2")) == 2) {
	    	    			convertedValue = (double)Math.round( ((v-32)*5/9) *10)/10; 
	    	    		} else {
	    	    			convertedValue = v;
	    	    		}
	    	    } else {
	    	    	// Celsius rows become Fahrenheit, e.g. 36.6 gives 97.88, shown as 97.9.
	    	    	if(cursor.getInt(cursor.getColumnIndex("BMT2")) == 1) {
	    	    			convertedValue = (double)Math.round((v*9/5+32)*10)/10; 
	    	    	} else {
	    	    		convertedValue = v;
	    	    	}
	    	    }
		        entries.add(
		        		new WeightEntry(cursor.getLong(cursor.getColumnIndex("id")), 
		        				cursor.getLong(cursor.getColumnIndex("DAT")), convertedValue, 0.0));
	        } while (cursor.moveToNext());
		
			cursor.close();
		
		}



    /**
     * id of the FISHKI row that loadDay found, or 0 when there is none.
     */
    long recordId;

	private SharedPreferences sharedPreferences;

	/**
	 * Same lookup as in BT: the first FISHKI row on the local day of day. It needs the connection
	 * opened by loadEntries, and temperature and bmtType keep their old values when no row
	 * matches.
	 */
	void loadDay(long day) {
		recordId = 0;
    	Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(day);    	 

    	Date d1 = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    	Date d2 = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
    	dayStartMillis = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTime(); 
    	    	
	    cursor = database.query("FISHKI", null, "( DAT BETWEEN ? AND ? ) ", new String[] { d1.getTime()+"", d2.getTime()+"" }, null, null, null); 
	    if(cursor.moveToFirst()){
	    	recordId = cursor.getLong(cursor.getColumnIndex("id"));
	    	temperature = cursor.getDouble(cursor.getColumnIndex("BMT"));
	    	bmtType = cursor.getInt(cursor.getColumnIndex("BMT2"));
	    }
	    cursor.close();
	}

    Button closeButton;
	private Calendar calendar;
    SQLiteDatabase database;
    private Cursor cursor;
    Typeface typeface;
    private ListView listView;
    long cycleTime;
	RecordAdapter adapter;
	private long dayStartMillis;

	private ArrayList<Double> values = new ArrayList<Double>();

	/**
	 * Holds the converted value of the row being read in loadEntries.
	 */
	private Double convertedValue;
	
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener2(this);
	/**
	 * 1 lists Celsius values, 2 lists Fahrenheit values.
	 */
	int unitMode;
	private double temperature = 0;
	int bmtType = 0;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		setTheme(ThemeResolver.getThemeResource(sharedPreferences.getInt("ch", 0)));
		calendar = Calendar.getInstance();
		
		typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		
        setContentView(R.layout.btlist);
		MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));

		// unitMode must be set before loadEntries, which branches on it.
		if(sharedPreferences.getInt("Temp", 0) ==0){
			unitMode = 1;

		}else unitMode = 2;
		
        Button close = (Button) findViewById(R.id.close);
        close.setOnClickListener(new OpenBmiListClickListener(this));
        
        loadEntries();
        
		// entries is filled before the adapter receives it.
		adapter = new RecordAdapter(this, entries); 
    	listView = (ListView) findViewById(R.id.lvSimple);
    	
	    listView.setAdapter(adapter);

	    listView.setOnItemClickListener(new EditEntryItemClickListener(this));
	    
    }

    @Override
    protected void onDestroy() {
        // Closes the connection last opened by loadEntries.
        database.close();
        super.onDestroy();
    }
	
}
