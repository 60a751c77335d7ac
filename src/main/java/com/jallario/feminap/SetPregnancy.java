/*
 * Shows the stored pregnancy periods and lets the user add or pick one. onCreate opens a writable
 * database through FeminapDatabaseHelper, and loadPregnancies copies every PREGPERIOD row into
 * rows as an id plus a formatted start and end date. A SimpleAdapter binds those rows to the
 * rowpreg layout. The database stays open until onDestroy closes it. The close and ok buttons,
 * item clicks, and the start and end date pickers each get a listener that holds this activity.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SetPregnancy extends Activity {

	SharedPreferences prefs;

    SQLiteDatabase database;

    Button endButton, startButton;

    final String labelstr = "text", labelstr2 = "text2", labelstrid = "textid";

    /**
     * Boxed Longs, so each stays null until assigned.
     */
    Long startDate, endDate;

    String selectedId;

    SimpleAdapter adapter;
    
    private ListView listView;

    private HashMap<String, Object> row;

    /**
     * Must be created before loadPregnancies runs. That method only appends, so calling it again
     * without resetting rows repeats every entry.
     */
    ArrayList<Map<String, Object>> rows;

    Cursor cursor;

    /**
     * Loads pregnancy dates from database
     */
    public void loadPregnancies() {

        // All columns and all rows, in whatever order the database returns them.
        cursor = database.query("PREGPERIOD", // The table to query
                null, // The columns to return
                null, // The columns for the WHERE clause
                null, // The values for the WHERE clause
                null, // don't group the rows
                null, // don't filter by row groups
                null); // The sort order

        // On an empty table moveToFirst returns false, so rows stays empty and the list shows
        // nothing.
        if (cursor.moveToFirst()) {

            do {
                java.text.DateFormat df0 = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()); //formatuje datum
                row = new HashMap<String, Object>();
                // Column 0 is taken as the row id; concatenating with "" turns the long into text
                // for the adapter.
                row.put(labelstrid, "" + cursor.getLong(0));
                // START and END are read as longs, and DateFormat.format treats a Long as epoch
                // milliseconds. If either column is missing, getColumnIndex returns -1 and the
                // read fails.
                row.put(labelstr, df0.format(cursor.getLong(cursor.getColumnIndex("START"))));
                row.put(labelstr2, df0.format(cursor.getLong(cursor.getColumnIndex("END"))));
                rows.add(row);
            } while (cursor.moveToNext());
        }
        cursor.close();

    }


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		prefs = PreferenceManager.getDefaultSharedPreferences(SetPregnancy.this);
        setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));

		setContentView(R.layout.setpregnancy);

        // Runs after setContentView, because it walks the views under the content root.
        MainActivity.applyTypefaceRecursive(SetPregnancy.this, SetPregnancy.this.findViewById(android.R.id.content));

        ((Button)findViewById(R.id.close)).setOnClickListener(new CloseClickListener(SetPregnancy.this));

        ((Button)findViewById(R.id.ok)).setOnClickListener(new AddPregnancyClickListener(SetPregnancy.this));


        // Must be opened before loadPregnancies below; onDestroy closes it.
        database = new FeminapDatabaseHelper(SetPregnancy.this).getWritableDatabase();

        rows = new ArrayList<Map<String, Object>>();

        loadPregnancies(); //fill rows with data about pregnancies from database

        // Each row's id, start and end map by position to R.id.id, R.id.st and R.id.en.
        String[] from = new String[] {labelstrid, labelstr, labelstr2};
        adapter = new SimpleAdapter(SetPregnancy.this, rows, R.layout.rowpreg, from,
                new int[] {R.id.id, R.id.st, R.id.en});

        listView = (ListView) findViewById(R.id.lvSimple);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new PregnancyItemClickListener(SetPregnancy.this));

    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }

    /**
     * Built at construction; the first handles the start date and the second the due date.
     */
    DatePickerDialog.OnDateSetListener startDateListener = new FirstDateSetListener(SetPregnancy.this);
    DatePickerDialog.OnDateSetListener endDateListener = new DueDateSetListener(SetPregnancy.this);

}
