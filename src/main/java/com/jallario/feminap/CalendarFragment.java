/*
 * Shows a month calendar of cycle data and the dialogs used to edit one day's entries.
 * onCreateView builds the screen, loads fonts and starts an InitRunnable on a background thread,
 * while GridLoadHandler later binds the grid on the UI thread. loadCalendarData fills the static
 * lists from SQLite tables for a date window around the shown month. refreshCalendar reruns that
 * load and redraws the grid and title for currentCalendar. The lists, rootView, currentCalendar
 * and calendarAdapter are static, so every helper class and every instance reads the same state
 * and the view from the last onCreateView.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarFragment extends Fragment {

	/**
	 * Days between projected period starts, read from the listPref preference (default 28) each
	 * time predictions are built.
	 */
	private static int cycleLength;
	/**
	 * Static so that static methods and helper classes can reach the view; it holds whatever the
	 * last onCreateView inflated.
	 */
	static View rootView;
	/**
	 * Month being displayed; loadCalendarData and refreshCalendar read its year and month to
	 * choose the query windows and the title.
	 */
	static Calendar currentCalendar;
	/**
	 * Attached to the grid by GridLoadHandler; refreshCalendar calls fillDays on it, so it must be
	 * assigned before any refresh.
	 */
	static CalendarAdapter calendarAdapter;
	static SQLiteDatabase database = null;
	static Cursor cursor;
	/**
	 * Periods whose START or END falls inside the loaded window, ordered by START, with all three
	 * dates reduced to start of day.
	 */
	public static ArrayList<Period> periods = new ArrayList<Period>();
	/**
	 * Pregnancy spans touching the displayed month only, stored with id and ovulation both 0.
	 */
	public static ArrayList<Period> pregnancies = new ArrayList<Period>();
	/**
	 * One entry per FISHKI row in the window, with its date reduced to start of day.
	 */
	public static ArrayList<DayNote> dayRecords = new ArrayList<DayNote>();
	/**
	 * Symptom dates exactly as stored in NEWSYMP, each with value 1.
	 */
	public static ArrayList<DoseEntry> symptomDays = new ArrayList<DoseEntry>();

	public static ArrayList<WeightEntry> noteRecords = new ArrayList<WeightEntry>();

	public static ArrayList<WeightEntry> sexRecords = new ArrayList<WeightEntry>();;

	/**
	 * Up to thirteen projected cycle starts after the most recent recorded period.
	 */
	public static ArrayList<Period> predictedPeriods = new ArrayList<Period>();;
	/**
	 * Dates of PILL rows whose VAL is 1.
	 */
	public static ArrayList<DoseEntry> pillDays = new ArrayList<DoseEntry>();;


	static int pageIndex = 0;

	/**
	 * Values 1 to 3 preselect the matching radio button in showMucusDialog; any other value leaves
	 * all three unchecked.
	 */
	int mucusChoice;
	int moodChoice;
	/**
	 * Rebuilt by each list dialog; every row maps imageKey to a drawable id and textKey to a
	 * label.
	 */
	private ArrayList<Map<String, Object>> listData;
	HashMap<String, Object> rowMap;
	private ListView listView;
	ProgressBar progressBar;
	long periodId;
	long periodOvulation;
	long periodStart;
	long periodEnd;
	long dayRecordId;
	long noteTime;
	Typeface thinFont;
	Typeface boldFont;
	Typeface lightFont;
	Typeface lightItalicFont;
	Dialog menuDialog;

	/**
	 * Values 1 to 3 preselect Light, Medium or Heavy in showFlowDialog; any other value leaves
	 * none checked.
	 */
	int flowLevel;

	static SharedPreferences prefs;
	private ArrayList<String> labels;

	GridView gridView;
	long selectedDay;

	/**
	 * 1 or 2 preselects the first or second radio button in showSexDialog; any other value leaves
	 * both unchecked.
	 */
	int sexChoice;
	Handler gridHandler;

	final int listLimit = 100;
	final String textKey = "text";
	final String text2Key = "text2";
	final String imageKey = "image";

	private ArrayList<Long> timestamps = new ArrayList<Long>();
	final String logTag = "myLogs";

	public CalendarFragment() {
		super();

	}

	/**
	 * Builds a title-less list dialog of twelve moods; row picks and button presses go to separate
	 * listener classes that receive this fragment and the dialog.
	 */
	void showSmileDialog() {

		final Dialog d = new Dialog(rootView.getContext());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.smile);

		((Button) d.findViewById(R.id.close)).setTypeface(lightFont);
		((Button) d.findViewById(R.id.rem)).setTypeface(lightFont);
		((TextView) d.findViewById(R.id.title)).setTypeface(lightFont);

		d.findViewById(R.id.close).setOnClickListener(
				new CancelClickListener2(this, d));

		((Button) d.findViewById(R.id.rem))
				.setOnClickListener(new ResetMoodClickListener(this, d));

		// A dayRecordId of 0 means the day has no FISHKI row, so no mood is stored. The reset
		// button is only enabled when one exists.
		if (dayRecordId == 0l) {
			((Button) d.findViewById(R.id.rem)).setEnabled(false);
		} else
			((Button) d.findViewById(R.id.rem)).setEnabled(true);
		// Icons pair by index with the Smile string array, which must hold at least twelve entries
		// or the loop below throws.
		int imageIds[] = { R.drawable.m_mood, R.drawable.m_sad,
				R.drawable.m_sick, R.drawable.m_sleepy, R.drawable.m_stressed,
				R.drawable.m_depressed, R.drawable.m_excited, R.drawable.m_love,
				R.drawable.m_shok, R.drawable.m_same, R.drawable.m_angry,
				R.drawable.m_neutral };

		String[] moodNames = this.getResources().getStringArray(R.array.Smile);

		// These literals equal imageKey and textKey and are matched in order to rowFieldIds, so
		// the image goes to R.id.icon and the text to R.id.name.
		final String fromFieldNames[] = { "image", "text" };

		listData = new ArrayList<Map<String, Object>>();

		int[] rowFieldIds = { R.id.icon, R.id.name };

		for (int i = 0; i < imageIds.length; i++) {
			rowMap = new HashMap<String, Object>();
			rowMap.put(textKey, moodNames[i]);
			rowMap.put(imageKey, imageIds[i]);
			listData.add(rowMap);
		}

		ThemeColorAdapter adapter = new ThemeColorAdapter(this,
				rootView.getContext(), listData, R.layout.rowlayout2,
				fromFieldNames, rowFieldIds);
		listView = (ListView) d.findViewById(R.id.lvSimple);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MoodPickClick(this, d));
		d.show();

	}

	/**
	 * Reuses the cer layout, relabelling its three radio buttons Light, Medium and Heavy; the
	 * buttons are handed to IntensityPickClick so the choice can be read on save.
	 */
	void showFlowDialog() {

		final Dialog fl = new Dialog(rootView.getContext());
		fl.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fl.setContentView(R.layout.cer);
		final RadioButton r1 = (RadioButton) fl
				.findViewById(R.id.RadioButton01);
		r1.setTypeface(lightFont);
		r1.setText(this.getResources().getString(R.string.Light));

		final RadioButton r2 = (RadioButton) fl
				.findViewById(R.id.RadioButton02);
		r2.setTypeface(lightFont);
		r2.setText(this.getResources().getString(R.string.Medium));

		final RadioButton r3 = (RadioButton) fl
				.findViewById(R.id.RadioButton03);
		r3.setTypeface(lightFont);
		r3.setText(this.getResources().getString(R.string.Heavy));

		if (flowLevel == 1) {
			r1.setChecked(true);
		} 
		;

		if (flowLevel == 2) {
			r2.setChecked(true);
		}
		;

		if (flowLevel == 3) {
			r3.setChecked(true);
		}
		;

		((Button) fl.findViewById(R.id.close)).setTypeface(lightFont);
		((Button) fl.findViewById(R.id.rem)).setTypeface(lightFont);
		((Button) fl.findViewById(R.id.save)).setTypeface(lightFont);
		((TextView) fl.findViewById(R.id.title)).setTypeface(lightFont);
		((TextView) fl.findViewById(R.id.title)).setText(this.getResources()
				.getString(R.string.Intensity));
		fl.findViewById(R.id.close).setOnClickListener(
				new DismissClick(this, fl));
		fl.findViewById(R.id.rem).setOnClickListener(
				new ClearIntensityClick(this, fl));

		fl.findViewById(R.id.save).setOnClickListener(
				new IntensityPickClick(this, r1, r2, r3, fl));

		fl.show();
	}

	/**
	 * Same cer layout as the flow dialog, but the radio labels and title keep the layout's own
	 * text; the three buttons go to MucusPickClick for reading on save.
	 */
	void showMucusDialog() {
		final Dialog d = new Dialog(rootView.getContext());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.cer);

		final RadioButton b1 = (RadioButton) d.findViewById(R.id.RadioButton01);
		b1.setTypeface(lightFont);

		final RadioButton b2 = (RadioButton) d.findViewById(R.id.RadioButton02);
		b2.setTypeface(lightFont);

		final RadioButton b3 = (RadioButton) d.findViewById(R.id.RadioButton03);
		b3.setTypeface(lightFont);

		if (mucusChoice == 1) {
			b1.setChecked(true);
		}
		if (mucusChoice == 2) {
			b2.setChecked(true);
		}
		if (mucusChoice == 3) {
			b3.setChecked(true);
		}

		((Button) d.findViewById(R.id.close)).setTypeface(lightFont);
		((Button) d.findViewById(R.id.rem)).setTypeface(lightFont);
		((Button) d.findViewById(R.id.save)).setTypeface(lightFont);
		((TextView) d.findViewById(R.id.title)).setTypeface(lightFont);
		d.findViewById(R.id.close).setOnClickListener(
				new CancelClick(this, d));

		d.findViewById(R.id.rem).setOnClickListener(
				new ClearMucusClick(this, d));

		d.findViewById(R.id.save).setOnClickListener(
				new MucusPickClick(this, b1, b2, b3, d));

		d.show();
	}

	/**
	 * Shows a legend of eleven icons with their meanings; it only displays and sets no item click
	 * listener.
	 */
	void showHelpDialog() {
		final Dialog d = new Dialog(rootView.getContext());

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.help);

		((TextView) d.findViewById(R.id.title)).setTypeface(lightFont);

		// Icons and labels pair by index, so both arrays must keep the same length and order.
		int imageIds[] = { R.drawable.menses, R.drawable.ovul2,
				R.drawable.fertil2, R.drawable.tu4ka, R.drawable.note,
				R.drawable.pill2, R.drawable.m_mood, R.drawable.menstr,
				R.drawable.symp, R.drawable.love, R.drawable.love2 };

		String[] legendNames = { this.getResources().getString(R.string.menstr),
				this.getResources().getString(R.string.ovulation),
				this.getResources().getString(R.string.Fertile),
				this.getResources().getString(R.string.pms),
				this.getResources().getString(R.string.notes),
				this.getResources().getString(R.string.pill),
				this.getResources().getString(R.string.mood),
				this.getResources().getString(R.string.CervicalMucus),
				this.getResources().getString(R.string.symptoms),
				this.getResources().getString(R.string.unprotect),
				this.getResources().getString(R.string.protect) };

		final String fromFieldNames[] = { imageKey, textKey };

		listData = new ArrayList<Map<String, Object>>();

		int[] rowFieldIds = { R.id.icon, R.id.name };

		for (int i = 0; i < imageIds.length; i++) {
			rowMap = new HashMap<String, Object>();
			rowMap.put(textKey, legendNames[i]);
			rowMap.put(imageKey, imageIds[i]);
			listData.add(rowMap);
		}

		LegendColorAdapter adapter = new LegendColorAdapter(this,
				rootView.getContext(), listData, R.layout.rowlayout2,
				fromFieldNames, rowFieldIds);
		listView = (ListView) d.findViewById(R.id.lvSimple);
		listView.setAdapter(adapter);
		d.show();

	}

	/**
	 * Sets up fonts, week header, the menu dialog and navigation, then starts loading off the UI
	 * thread while the progress bar shows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.calendarview, container, false);
		DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
		Log.e("width", "" + metrics.widthPixels);
		Log.e("dest", "" + metrics.density);
		Log.e("dp", "" + (metrics.widthPixels / metrics.density));
		// Stored in the static field so static code can read preferences later.
		prefs = PreferenceManager
				.getDefaultSharedPreferences(rootView.getContext());

		getActivity();

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		currentCalendar = Calendar.getInstance();
		thinFont = Typeface.createFromAsset(rootView.getContext().getAssets(),
				"Roboto-Thin.ttf");
		boldFont = Typeface.createFromAsset(rootView.getContext().getAssets(),
				"Roboto-Bold.ttf");
		lightFont = Typeface.createFromAsset(rootView.getContext().getAssets(),
				"Roboto-Light.ttf");

		lightItalicFont = Typeface.createFromAsset(rootView.getContext()
				.getAssets(), "Roboto-LightItalic.ttf");

		((TextView) rootView.findViewById(R.id.title)).setTypeface(lightFont);
		((TextView) rootView.findViewById(R.id.w1)).setTypeface(lightFont);
		((TextView) rootView.findViewById(R.id.w2)).setTypeface(lightFont);
		((TextView) rootView.findViewById(R.id.w3)).setTypeface(lightFont);
		((TextView) rootView.findViewById(R.id.w4)).setTypeface(lightFont);
		((TextView) rootView.findViewById(R.id.w5)).setTypeface(lightFont);
		((TextView) rootView.findViewById(R.id.w6)).setTypeface(lightFont);
		((TextView) rootView.findViewById(R.id.w7)).setTypeface(lightFont);

		// WeekPref is stored as a string; 2 relabels the seven header cells to start on Monday,
		// any other number keeps the layout's labels, and a non-numeric value throws
		// NumberFormatException.
		if (Integer.parseInt(prefs.getString("WeekPref", "1")) == 2) {
			((TextView) rootView.findViewById(R.id.w1)).setText(this
					.getResources().getString(R.string.mon));
			((TextView) rootView.findViewById(R.id.w2)).setText(this
					.getResources().getString(R.string.tue));
			((TextView) rootView.findViewById(R.id.w3)).setText(this
					.getResources().getString(R.string.wed));
			((TextView) rootView.findViewById(R.id.w4)).setText(this
					.getResources().getString(R.string.thu));
			((TextView) rootView.findViewById(R.id.w5)).setText(this
					.getResources().getString(R.string.fri));
			((TextView) rootView.findViewById(R.id.w6)).setText(this
					.getResources().getString(R.string.sat));
			((TextView) rootView.findViewById(R.id.w7)).setText(this
					.getResources().getString(R.string.sun));
		}

		// Built once per view and kept in a field for later use.
		menuDialog = new Dialog(rootView.getContext());
		menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		menuDialog.setContentView(R.layout.menu_calendar);
		labels = new ArrayList<String>();

		// Created on the UI thread, so GridLoadHandler runs there when the background thread posts
		// to it; the progress bar stays visible until then.
		gridHandler = new GridLoadHandler(this);
		progressBar.setVisibility(View.VISIBLE);

		new Thread(new InitRunnable(this)).start();

		((ImageView) rootView.findViewById(R.id.previous))
				.setOnClickListener(new PrevMonthClickListener(this));

		TextView title = (TextView) rootView.findViewById(R.id.title);
		String[] months = this.getResources().getStringArray(R.array.month);
		// Month name comes from the month array indexed by Calendar.MONTH, which is 0 for January,
		// followed by the four-digit year.
		title.setText(months[currentCalendar.get(Calendar.MONTH)] + " "
				+ android.text.format.DateFormat.format("yyyy", currentCalendar));

		((ImageView) rootView.findViewById(R.id.next))
				.setOnClickListener(new NextMonthClickListener(this));

		return rootView;
	}

	/**
	 * Reloads every list synchronously on the calling thread, has the adapter rebuild its days and
	 * redraw, then resets the title; needs rootView and calendarAdapter already set.
	 */
	public static void refreshCalendar() {
		TextView title = (TextView) rootView.findViewById(R.id.title);
		loadCalendarData();
		calendarAdapter.fillDays();
		calendarAdapter.notifyDataSetChanged();
		String[] months = rootView.getContext().getResources()
				.getStringArray(R.array.month);
		title.setText(months[currentCalendar.get(Calendar.MONTH)] + " "
				+ android.text.format.DateFormat.format("yyyy", currentCalendar));
	}

	/**
	 * Returns 00:00:00.000 local time on the day containing time by copying only year, month and
	 * day into a fresh Calendar, e.g. 14:30 on a day maps to that day's midnight, so records
	 * compare by date rather than by instant.
	 */
	static public Long startOfDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		Calendar d = Calendar.getInstance();
		d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		d.set(Calendar.MILLISECOND, 0);

		return d.getTimeInMillis();
	}

	/**
	 * Clears every static list, then refills them from one writable database that is opened here
	 * and closed at the end.
	 */
	public static void loadCalendarData() {

		periods.clear();

		dayRecords.clear();
		symptomDays.clear();
		noteRecords.clear();
		sexRecords.clear();

		predictedPeriods.clear();

		pillDays.clear();

		pregnancies.clear();
		FeminapDatabaseHelper PDB;

		PDB = new FeminapDatabaseHelper(rootView.getContext());

		database = PDB.getWritableDatabase();
		Calendar cal = (Calendar) Calendar.getInstance().clone();
		Calendar cal3 = (Calendar) Calendar.getInstance().clone();
		int monthMax = currentCalendar.get(Calendar.MONTH);
		int yearMax = currentCalendar.get(Calendar.YEAR);
		// Upper bound: 23:59:59 in the following month on the current month's last day number;
		// lenient Calendar rolls overflow forward, so after a 31-day month followed by a 30-day
		// month it lands on the 1st of the month after.
		cal.set(yearMax, monthMax + 1,
				currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23,
				59, 59);
		long maxDate = cal.getTimeInMillis();
		// Lower bound: the 1st of the previous month at 00:00:00; set leaves the milliseconds at
		// the current clock value.
		cal3.set(yearMax, monthMax - 1, 1, 0, 0, 0);
		long minDate = cal3.getTimeInMillis();
		// Only the FISHKI query starts 10 seconds (10000 ms) earlier; the other window queries use
		// minDate itself.
		long query_min_limit = minDate - 10000l;

		cursor = database.query("FISHKI", null, "(" + "DAT" + " BETWEEN ? AND "
				+ "?)", new String[] { query_min_limit + "", maxDate + "" },
				null, null, null);

		if (cursor.moveToFirst()) {
			do {
				dayRecords.add(new DayNote(cursor.getLong(cursor
						.getColumnIndex("id")), startOfDay(cursor
						.getLong(cursor.getColumnIndex("DAT"))), // time
						cursor.getInt(cursor.getColumnIndex("NASTR")), // nastr
						cursor.getInt(cursor.getColumnIndex("PILL")), // pill
						cursor.getInt(cursor.getColumnIndex("SEX")), // sex
						cursor.getString(cursor.getColumnIndex("NOTE")), // note
						cursor.getDouble(cursor.getColumnIndex("BMT")),
						cursor.getInt(cursor.getColumnIndex("BMT2")),
						cursor.getInt(cursor.getColumnIndex("KAPLI")),
						cursor.getInt(cursor.getColumnIndex("CERV")),
						cursor.getLong(cursor.getColumnIndex("NOTIF")),
						cursor.getString(cursor.getColumnIndex("NOT_NOTIF")),
						cursor.getInt(cursor.getColumnIndex("FIEL1"))));

			} while (cursor.moveToNext());
		}
		;

		cursor.close();

		// Symptom dates are kept as stored, without startOfDay.
		cursor = database.query("NEWSYMP", null, "(" + "DAT" + " >= ? AND "
				+ "DAT" + " <=?)",
				new String[] { minDate + "", maxDate + "" }, null,
				null, null);
		if (cursor.moveToFirst()) {
			do {
				symptomDays.add(new DoseEntry(
						cursor.getLong(cursor.getColumnIndex("DAT")), 1));
			} while (cursor.moveToNext());
		}
		;
		cursor.close();

		cursor = database.query("PILL", null, "(" + "DAT" + " >= ? AND "
				+ "DAT" + " <=?) " + " AND VAL=1",
				new String[] { minDate + "", maxDate + "" }, null,
				null, null);
		if (cursor.moveToFirst()) {
			do {
				pillDays.add(new DoseEntry(
						cursor.getLong(cursor.getColumnIndex("DAT")), 1));
			} while (cursor.moveToNext());
		}
		;
		cursor.close();

		// Matches periods with START or END inside the window, sorted by START, with all dates
		// reduced to start of day.
		cursor = database.query("PERIOD", null, "(" + "START" + " BETWEEN ?"
				+ " AND " + "?" + ") or (" + "END" + " BETWEEN ? AND ?" + ")",
				new String[] { minDate + "", maxDate + "", minDate + "",
						maxDate + "" }, null, null, "START");

		if (cursor.moveToFirst()) {
			do {
				periods.add(new Period(cursor.getLong(cursor
						.getColumnIndex("id")), startOfDay(cursor
						.getLong(cursor.getColumnIndex("START"))), // time
						startOfDay(cursor.getLong(cursor.getColumnIndex("END"))), // time
						startOfDay(cursor.getLong(cursor.getColumnIndex("OVUL"))) // ovulation
																					// date
																					// for
																					// that
																					// period
				));

			} while (cursor.moveToNext());

		}
		;

		cursor.close();

		// Second pass over all periods: the last row by START is the newest cycle, used for the
		// lastc preference and the predictions. With no rows, nothing is written and no
		// predictions are made.
		cursor = database.query("PERIOD", null, null, null, null, null,
				"START");
		SharedPreferences.Editor ed;
		if (cursor.moveToLast()) {
			ed = PreferenceManager.getDefaultSharedPreferences(
					rootView.getContext()).edit();
			ed.putLong("lastc",
					startOfDay(cursor.getLong(cursor.getColumnIndex("START"))));
			ed.commit();

			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(startOfDay(cursor.getLong(cursor
					.getColumnIndex("START"))));
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(rootView.getContext());
			// Unless FlagPreg is 1, thirteen starts are projected; while it is 1, lastc is reset
			// to 0 and none are added.
			if (preferences.getInt("FlagPreg", 0) != 1) {
				cycleLength = Integer.parseInt(preferences.getString(
						"listPref", "28"));

				// For i from 1 to 13 the start is the last start plus cycleLength*i days, with
				// Calendar rolling the day over into later months; e.g. day 10 of a 31-day month
				// plus 28 gives day 38, the 7th of the next month. End, ovulation and id are
				// copied unshifted from the last real period.
				for (int i = 1; i < 14; i++) {
					Calendar ca = Calendar.getInstance();
					ca.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
							c.get(Calendar.DAY_OF_MONTH) + cycleLength * i, 0, 0, 0);

					predictedPeriods.add(new Period(cursor.getLong(cursor
							.getColumnIndex("id")), startOfDay(ca
							.getTimeInMillis()), startOfDay(cursor
							.getLong(cursor.getColumnIndex("END"))), // time
							startOfDay(cursor.getLong(cursor
									.getColumnIndex("OVUL"))) // ovulation date
																// for that
																// period

					));
				}
				;
			} else {

				ed = PreferenceManager.getDefaultSharedPreferences(
						rootView.getContext()).edit();
				ed.putLong("lastc", 0);
				ed.commit();

			}

		}
		;

		cursor.close();

		// The pregnancy window covers only the displayed month, from its 1st at 00:00:00 to its
		// last day at 23:59:59.
		Calendar cal2 = (Calendar) Calendar.getInstance().clone();
		cal2.set(currentCalendar.get(Calendar.YEAR),
				currentCalendar.get(Calendar.MONTH),
				currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23,
				59, 59);
		long maxDate2 = cal2.getTimeInMillis();
		cal2.set(currentCalendar.get(Calendar.YEAR),
				currentCalendar.get(Calendar.MONTH), 1, 0, 0, 0);

		minDate = cal2.getTimeInMillis();
		// Bounds are concatenated into the SQL as numbers rather than passed as arguments. A row
		// matches if START or END falls in the month, or if it starts before the month and ends
		// after it.
		cursor = database.query("PREGPERIOD", null, "("
				+ "START"
				+ " BETWEEN "
				+ minDate
				+ " AND "
				+ maxDate2
				+ ") or ("
				+ "END"
				+ " BETWEEN "
				+ minDate
				+ " AND "
				+ maxDate2
				+ ") or "
				+ " (( START < "
				+ minDate
				+ " and START < "
				+ maxDate2
				+ ") and END > "
				+ minDate
				+ " and END > " + maxDate2 + ")", null, null, null, null);

		if (cursor.moveToFirst()) {
			do {
				DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

				pregnancies.add(new Period(0, startOfDay(cursor
						.getLong(cursor.getColumnIndex("START"))), // time
						startOfDay(cursor.getLong(cursor.getColumnIndex("END"))), // time
						0));

			} while (cursor.moveToNext());

		}
		;

		cursor.close();

		// Closed after every load; the next load opens the database again through a new helper.
		database.close();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Two-choice dialog preselected from sexChoice; both radio buttons go to SaveSexClickListener
	 * so it can read the choice on save.
	 */
	void showSexDialog() {

		final Dialog ds = new Dialog(rootView.getContext());
		ds.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ds.setContentView(R.layout.sex);

		((TextView) ds.findViewById(R.id.title)).setTypeface(lightFont);

		final RadioButton b1 = (RadioButton) ds.findViewById(R.id.radio1);
		final RadioButton b2 = (RadioButton) ds.findViewById(R.id.radio2);
		b1.setTypeface(lightFont);
		b2.setTypeface(lightFont);

		((Button) ds.findViewById(R.id.close)).setTypeface(lightFont);
		((Button) ds.findViewById(R.id.rem)).setTypeface(lightFont);
		((Button) ds.findViewById(R.id.save)).setTypeface(lightFont);

		if (sexChoice == 1) {
			b1.setChecked(true);
		}
		if (sexChoice == 2) {
			b2.setChecked(true);
		}

		ds.findViewById(R.id.close).setOnClickListener(
				new DismissClickListener2(this, ds));

		ds.findViewById(R.id.rem).setOnClickListener(
				new ClearSexClickListener(this, ds));

		ds.findViewById(R.id.save).setOnClickListener(
				new SaveSexClickListener(this, b1, b2, ds));

		ds.show();

	}
}
