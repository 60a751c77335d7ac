package com.jallario.feminap;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the MEASUR rows, newest first, and lets the user add, edit and delete waist, chest and
 * hip measurements.
 */
public class Measur extends Activity {

	SharedPreferences prefs;
	SQLiteDatabase database;
	ArrayList<MeasureRecord> measurements = new ArrayList<>();
	MeasureAdapter adapter;
	/** The add or edit dialog that is open; its listeners reach it here. */
	Dialog dialog;
	/** The date of the entry being added or edited, in milliseconds. */
	long savedTime;
	DatePickerDialog.OnDateSetListener dateSetListener = new MeasureDateSetListener(this);

	/**
	 * Inch text in centimetres: 10 in gives 10 / 0.394 ≈ 25.38. Text that is no number, such as an
	 * empty field, is stored as typed, as in metric mode.
	 */
	static String inchesToCm(EditText field) {
		try {
			return "" + Float.parseFloat(field.getText().toString()) / 0.394;
		} catch (NumberFormatException e) {
			return field.getText().toString();
		}
	}

	/** Clears and refills the same list, so the adapter sees the new rows. */
	void loadMeasurements() {
		measurements.clear();
		Cursor cursor = database.query("MEASUR", null, null, null, null, null, "DAT DESC");
		if (cursor.moveToFirst()) {
			do {
				measurements.add(new MeasureRecord(cursor.getLong(cursor.getColumnIndex("id")),
						cursor.getLong(cursor.getColumnIndex("DAT")),
						cursor.getDouble(cursor.getColumnIndex("WEIST")),
						cursor.getDouble(cursor.getColumnIndex("CHEIST")),
						cursor.getDouble(cursor.getColumnIndex("HIP"))));
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
		Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		setContentView(R.layout.measur);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));
		database = new FeminapDatabaseHelper(this).getWritableDatabase();
		loadMeasurements();
		adapter = new MeasureAdapter(this, measurements);
		ListView listView = (ListView) findViewById(R.id.lvApp4);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MeasureItemClickListener(this, typeface));
		findViewById(R.id.idadd).setOnClickListener(new AddMeasureClickListener(this, typeface));
		findViewById(R.id.close).setOnClickListener(new MeasureCloseClickListener(this));
	}
}
