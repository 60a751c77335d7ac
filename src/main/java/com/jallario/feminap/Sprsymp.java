/*
 * Shows the symptom names stored in the SPRSYMP table, sorted by NAME, with close and save
 * buttons. loadSymptoms refills the public symptoms list with one NamedId per row, and onCreate
 * calls it before handing that list to the adapter.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class Sprsymp extends Activity {	
	
	public  ArrayList<NamedId> symptoms =   new ArrayList<NamedId>();
	private Cursor cursor;
	SQLiteDatabase database;
	SprsympListAdapter adapter;	
	private ListView listView;
	Typeface typeface;
	
	void loadSymptoms(){
		// Cleared first so a repeated call does not append duplicate rows.
		symptoms.clear();
		database= new FeminapDatabaseHelper(this).getWritableDatabase();
	    // No selection and NAME as the ORDER BY, so every row comes back sorted by name.
	    cursor= database.query("SPRSYMP",	null,  null,	null,  null,	null,"NAME");
	  	
	    String NAME;	    
	    Long l;
	 		
		//if there are stored symptoms
		if(cursor.moveToFirst()){//moveToFirst - Moves the cursor to the first row in the Cursor object
			do{
				NAME=cursor.getString(cursor.getColumnIndex("NAME"));
				l=cursor.getLong(cursor.getColumnIndex("id"));
				//add symptom to the list
  				NamedId item = new NamedId(l, NAME);  
  				symptoms.add(item);
			}while(cursor.moveToNext());	
		}
		
		// Closed once every value has been copied into NamedId objects, so the list stays usable
		// afterwards.
		cursor.close();
		database.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// The theme is applied before setContentView so the layout inflates with it.
		int ch = PreferenceManager.getDefaultSharedPreferences(this).getInt("ch", 0);  setTheme(ThemeResolver.getThemeResource(ch));
		setContentView(R.layout.sprsymp);
		typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		  MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));
		  
		loadSymptoms();		
				
		adapter = new SprsympListAdapter(this,symptoms);
		listView = (ListView) findViewById(R.id.lvApp4);
		listView.setAdapter(adapter);		
		listView.setOnItemClickListener(new SymptomItemClickListener2(this));
		
		((Button) this.findViewById(R.id.close)).setOnClickListener( new FinishActivityListener(this));
	    ((Button) this.findViewById(R.id.save)).setOnClickListener( new AddSymptomClickListener(this));
		
	}

}
