/*
 * Lists WEIGHT records between fromMillis and toMillis newest first, each with its change from the
 * next older record. loadEntries reads the range twice: a first pass builds differences, and a
 * second builds entries, pairing each row with one difference. onCreate sets a default range,
 * loads, and binds entries to a WeightListAdapter. Date picker dialogs 2 and 3 change the two ends
 * through listener classes.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ListWei extends Activity {


	SQLiteDatabase database;
	ArrayList<WeightEntry> entries = new ArrayList<>();
	/**
	 * 0 means unset; onCreate fills a default only in that case.
	 */
	long fromMillis;
	long toMillis;

	void loadEntries() {
		entries.clear();
		differences.clear();
         // Prefs are reread on each call, so a changed "Lb" setting shows on the next load.
         prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The connection of the previous load, or of a listener's write, is closed first.
		if (database != null) database.close();
		 database = new FeminapDatabaseHelper(ListWei.this).getWritableDatabase();
		Log.e("asd", ""+android.text.format.DateFormat.format("dd MMM yyyy", fromMillis));
		// Both bounds are written into the selection as numbers, and BETWEEN includes each end.
		cursor = database.query("WEIGHT", null,
				"(DAT BETWEEN "+fromMillis+" and "+toMillis+")",
				null, null, null,
				"DAT");
		// Rows come sorted by DAT, so walking back from the last one visits them newest first. For
		// weights 60.0, 61.5, 61.2 from oldest to newest, differences becomes 0, -0.3, 1.5, and
		// the line after the loop appends a final 0.
		if (cursor.moveToLast()) {
			Double dif = 0.0;
			Double last = cursor.getDouble(cursor.getColumnIndex("W"));
			do {
				dif = last - cursor.getDouble(cursor.getColumnIndex("W"));
				differences.add(dif);
				last = cursor.getDouble(cursor.getColumnIndex("W"));
			} while (cursor.moveToPrevious());
		}
		cursor.close();

		// This last 0 is the oldest row's change; without it the second pass would read past the
		// end of differences.
		differences.add(0.0);

		cursor = database.query("WEIGHT", null,
				"(DAT BETWEEN "+fromMillis+" and "+toMillis +")",
				null, null, null,
				"DAT");
		if (cursor.moveToLast()) {
			Double last = cursor.getDouble(
					cursor.getColumnIndex(
							"W"));
			// Starting at 1 skips the leading 0, so in the example above the newest row pairs with
			// -0.3 and 61.5 pairs with 1.5.
			int i=1;
			do {
				Double dif =last - cursor.getDouble(
						cursor.getColumnIndex(
								"W"));
                // An "Lb" value of 0 keeps stored values; any other value divides weight and
                // change by 0.454 before rounding to one decimal, e.g. 61.2 becomes 134.8.
                if ( prefs.getInt("Lb", 0)==0) {

					entries.add(new WeightEntry(
							cursor.getLong(
									cursor.getColumnIndex(
											"id")),
							cursor.getLong(
									cursor.getColumnIndex(
											"DAT")),
							Double.valueOf(Math.round((cursor
									.getDouble(cursor
											.getColumnIndex(
													"W"))) * 10) / 10.0),
							Double.valueOf(Math.round((differences
									.get(i)) * 10) / 10.0)));
				}else {
					entries.add(new WeightEntry(
							cursor.getLong(
									cursor.getColumnIndex(
											"id")),
							cursor.getLong(
									cursor.getColumnIndex(
											"DAT")),
							Double.valueOf(Math.round(((cursor
									.getDouble(cursor
											.getColumnIndex(
													"W")))/0.454) * 10) / 10.0),
							Double.valueOf(Math.round(((differences
									.get(i))/0.454) * 10) / 10.0)));

				}
				last = cursor.getDouble(
						cursor.getColumnIndex(
								"W"));
				i++;

			} while (
					cursor.moveToPrevious());
		}

		cursor.close();
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
		setContentView(R.layout.listwei);
		MainActivity.applyTypefaceRecursive(ListWei.this, findViewById(android.R.id.content));
		
		((Button) findViewById(R.id.close)).setOnClickListener(new FinishClickListener2(ListWei.this));
		typeface = Typeface.createFromAsset(this.getAssets(), "Roboto-Light.ttf");
		Calendar cal;


				cal = Calendar.getInstance();
				if (fromMillis == 0) {
					// Calendar rolls a negative month back into the prior year, e.g. January minus
					// 3 becomes October; the time of day stays as now.
					cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 3, 1);
					Date date = cal.getTime();
					java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(this);
					dateFormat.format(date);
					fromMillis = cal.getTimeInMillis();
				}
				if (toMillis == 0) {
					// cal still holds the start date here, so adding 3 months lands back in the
					// current month, whose last day is then taken.
					cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 3, 1);
					cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

					Date date = cal.getTime();
					java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(this);
					dateFormat.format(date);
					toMillis = cal.getTimeInMillis();
				}
		loadEntries();

		adapter = new WeightListAdapter(this,entries);
		listView =  (ListView) findViewById(R.id.lvSimple);
		listView.setAdapter(adapter);

		// The listener gets the prefs read in onCreate, not the field that loadEntries sets.
		listView.setOnItemClickListener(new EditItemClickListener(this, prefs));



		TextView iddiary = (TextView) findViewById(R.id.iddiary);
		iddiary.setText(android.text.format.DateFormat.format("dd MMM yyyy", fromMillis)+"-"+ android.text.format.DateFormat.format("dd MMM yyyy", toMillis));

		((ImageView) findViewById(R.id.filter)).setOnClickListener(new DateRangeClickListener(this));

	}
    DatePickerDialog.OnDateSetListener startDateListener = new StartDateListener2(this);
	DatePickerDialog.OnDateSetListener endDateListener = new EndDateListener2(this);

	 /**
	  * Scratch list rebuilt by loadEntries; from index 1 on, its values line up with the rows in
	  * newest-first order.
	  */
	 private ArrayList<Double> differences = new ArrayList<>();
	Typeface typeface;
	@Override
	protected Dialog onCreateDialog(int id) {
		Calendar cal;
		DatePickerDialog datePicker=null;
		if (id == 2) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(fromMillis);
			datePicker = new DatePickerDialog(this, startDateListener,
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH));
		} else if (id == 3) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(toMillis);
			datePicker = new DatePickerDialog(this, endDateListener,
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH));
		}
		return datePicker;
	}

	@Override
	protected void onDestroy() {
		// Closes the connection last opened by loadEntries.
		database.close();
		super.onDestroy();
	}


	private SharedPreferences prefs;
	private Cursor cursor;
	WeightListAdapter adapter;
	private ListView listView;
	EditText weightInput;
	EditText goalInput;
}
