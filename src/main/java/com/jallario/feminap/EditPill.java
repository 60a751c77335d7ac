/*
 * Lists the rows of the SPRPILL table by name on the shared symptom list layout, with the header
 * text set to the pill label. onCreate applies the saved theme, fills pills through loadPills and
 * gives that list to a SymptomAdapter. Item taps, the save button and the close button are each
 * handled by a listener class that receives this activity.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class EditPill extends Activity {




	/**
	 * Each entry pairs a row's id with its NAME, in the order loadPills reads them.
	 */
	public ArrayList<NamedId> pills = new ArrayList<>();

	/**
	 * Rebuilds the list from SPRPILL, sorted by NAME. It clears the list first, so repeated calls
	 * never duplicate entries. Each call opens a new writable handle into database and closes it
	 * when the list is read.
	 */
	void loadPills() {
		pills.clear();
		database = new FeminapDatabaseHelper(EditPill.this).getWritableDatabase();
		cursor = database.query("SPRPILL",null,null,null,null,null,"NAME");
		// moveToFirst is false on an empty table, so the loop is skipped and the list stays empty.
		if (cursor.moveToFirst()) 
        	do {
        		String name=cursor.getString(cursor.getColumnIndex("NAME"));
        		Long id=cursor.getLong(cursor.getColumnIndex("id"));
        		
        	
        		pills.add(new NamedId(id, name));
        		

        	
        	} while (cursor.moveToNext());
        cursor.close();
        database.close();
	}
	/**
	 * Replaced on every loadPills call and closed at its end, so between loads it refers to a
	 * closed handle.
	 */
	SQLiteDatabase database;
	SymptomAdapter adapter;
	private Cursor cursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Theme index "ch", 0 when unset, is set before setContentView so the inflated views use
        // it.
        setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
		setContentView(R.layout.sprsymp);
		MainActivity.applyTypefaceRecursive(EditPill.this, findViewById(android.R.id.content));
		
		TextView iddiary;
		iddiary = (TextView) findViewById(R.id.iddiary);
        iddiary.setText(getResources().getString(R.string.pill));


		typeface= Typeface.createFromAsset(this.getAssets(), "Roboto-Light.ttf");


		loadPills();
		adapter = new SymptomAdapter(this, pills);

		listView = (ListView) findViewById(R.id.lvApp4);
		listView.setAdapter(adapter);



		listView.setOnItemClickListener(new SymptomItemClickListener(this));
	

		((Button) findViewById(R.id.close)).setOnClickListener(new FinishPillActivityListener(EditPill.this));

		((Button) findViewById(R.id.save)).setOnClickListener(new AddPillClickListener(this));
		

		
	}
	private ListView listView;

	Typeface typeface;
	}
