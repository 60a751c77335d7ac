/*
 * Builds the report list rows, one per day timestamp in dates, by querying the app database on
 * every getView call. Each row starts with every optional section hidden. It then shows that day's
 * symptoms, pills, mood, sex and note, each only when its show flag is set and a matching row
 * exists. The id fields and searchText, fixed at construction, narrow those queries. One writable
 * database, opened in the constructor, serves all of them.
 */
package com.jallario.feminap;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter2 extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	/**
	 * These clauses are rebuilt for each section on every getView call, so the fields only ever
	 * hold the clauses of the last row built.
	 */
	private String symptomWhere, pillWhere, moodWhere, noteWhere,sexWhere;
	/**
	 * The 40-slot array is replaced in the constructor by the Symp string array.
	 */
	String[] symptoms = new String[40];
	boolean showSymptoms,showPills,showMood,showSex,showNotes;
	/**
	 * A value above 0 limits its section to that entry, and 0 or less shows any entry. The > 0
	 * check unboxes each one, so it must be non-null whenever its show flag is set.
	 */
	Long symptomId,pillId,moodId,sexId;
	/**
	 * Must be non-null when showNotes is set. An empty string shows any non-empty note, and any
	 * other text filters notes by substring.
	 */
	String searchText;

	FeminapDatabaseHelper dbHelper;
	SQLiteDatabase db;
	/**
	 * The field is static, so each constructor call's assignment replaces the list for every
	 * instance of the adapter.
	 */
	static ArrayList<Long> dates;
	String[] moods;
	private Typeface thinFont,boldFont,lightFont;

	CalendarAdapter2(Context context, ArrayList<Long> dates,
			boolean showSymptoms,boolean showPills,boolean showMood,boolean showSex,boolean showNotes,
			Long symptomId,Long pillId,Long moodId,Long sexId,String searchText) {
		super();
		this.showSymptoms = showSymptoms;
		this.showPills = showPills;
		this.showMood = showMood;
		this.showSex = showSex;
		this.showNotes = showNotes;
		this.symptomId = symptomId;
		this.pillId = pillId;
		this.moodId = moodId;
		this.sexId= sexId;
		this.searchText=searchText;

		this.context = context;
		this.dates = dates;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		symptoms = this.context.getResources().getStringArray(R.array.Symp);
		dbHelper = new FeminapDatabaseHelper(this.context);
		// Opened once and kept for the adapter's lifetime, because every getView call runs its
		// queries on it.
		db = dbHelper.getWritableDatabase();
		moods = this.context.getResources().getStringArray(R.array.Smile);
		thinFont = Typeface.createFromAsset(this.context.getAssets(),
				"Roboto-Thin.ttf");
		boldFont = Typeface.createFromAsset(this.context.getAssets(),
				"Roboto-Bold.ttf");
		lightFont = Typeface.createFromAsset(this.context.getAssets(),
				"Roboto-Light.ttf");
	}

	/**
	 * Items are millisecond timestamps, and getView uses only their year, month and day.
	 */
	Long getDate(int position) {
		return (Long) getItem(position);
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change if dates is reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// The recycled view is ignored, so each call inflates a new row and runs every query
		// again.
		View rowView = inflater.inflate(R.layout.item_report, viewGroup, false);

		// Only the large screen-size bucket switches symptom and pill names to the medium text
		// appearance.
		final int layout = context.getResources()
				.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		// All optional sections are hidden first, so a section appears only when a query below
		// finds data for it.
		Long date = getDate(position);

		((LinearLayout) rowView.findViewById(R.id.lsymp))
				.setVisibility(View.GONE);
		((LinearLayout) rowView.findViewById(R.id.lpill))
				.setVisibility(View.GONE);
		((TextView) rowView.findViewById(R.id.pill))
				.setVisibility(View.GONE);
		((TextView) rowView.findViewById(R.id.symp))
				.setVisibility(View.GONE);
		((TextView) rowView.findViewById(R.id.pill))
				.setTypeface(lightFont);
		((TextView) rowView.findViewById(R.id.symp))
				.setTypeface(lightFont);
		((LinearLayout) rowView.findViewById(R.id.ll))
				.setVisibility(View.GONE);
		((LinearLayout) rowView.findViewById(R.id.ll2))
				.setVisibility(View.GONE);
		((TextView) rowView.findViewById(R.id.txt))
				.setVisibility(View.GONE);
		((TextView) rowView.findViewById(R.id.txt))
				.setTypeface(boldFont);

		// Bounds of the row's day, from midnight to 23:59:59
		Calendar cc = Calendar.getInstance();
		cc.setTimeInMillis(date);
		// The deprecated Date constructor takes years since 1900, hence the subtraction, and a
		// zero-based month like Calendar's. Both bounds are in local time and are passed to the
		// queries as millisecond strings to compare with DAT.
		Date start = new Date(cc.get(Calendar.YEAR)-1900,cc.get(Calendar.MONTH),cc.get(Calendar.DAY_OF_MONTH),0,0,0);
		Date end = new Date(cc.get(Calendar.YEAR)-1900,cc.get(Calendar.MONTH),cc.get(Calendar.DAY_OF_MONTH),23,59,59);

		if (showSymptoms) {
			if(symptomId>0)
				symptomWhere = "(DAT BETWEEN ? and ?) AND VAL>0 and IDSPR="+symptomId;
			else
				symptomWhere = "(DAT BETWEEN ? and ?) AND VAL>0 ";

			// Returns the distinct IDSPR and VAL pairs for the day with VAL above 0, and each pair
			// becomes one line in the symptoms section.
			Cursor curSymp = db.query(true, "NEWSYMP",
					new String[] { "IDSPR", "VAL" }, symptomWhere,
					new String[]{""+start.getTime(),""+end.getTime()}, null, null, null, null);
			if (curSymp.moveToFirst()) {
				do {
					((LinearLayout) rowView.findViewById(R.id.ll))
							.setVisibility(View.VISIBLE);
					((LinearLayout) rowView.findViewById(R.id.lsymp))
							.setVisibility(View.VISIBLE);
					((TextView) rowView.findViewById(R.id.symp))
							.setVisibility(View.VISIBLE);

					LinearLayout ll3 = new LinearLayout(context);
					ll3.setOrientation(LinearLayout.HORIZONTAL);
					// Each symptom's name is looked up by id in SPRSYMP. If it is missing, no line
					// is added, though the section was already made visible.
					Cursor nameCursor = db.query(true, "SPRSYMP",
							new String[] { "NAME" }, "id=?",
							new String[] { curSymp.getString(curSymp
									.getColumnIndex("IDSPR")) }, null, null, null, null);
					if (nameCursor.moveToFirst()) {
						TextView tv3 = new TextView(context);
						tv3.setText(nameCursor.getString(nameCursor
								.getColumnIndex("NAME")));				
						// Within the horizontal line, the name gets layout weight 1 and the marker
						// gets weight 3.
						tv3.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT,1
								));

						tv3.setTypeface(lightFont);

						if (layout==Configuration.SCREENLAYOUT_SIZE_LARGE) {
							tv3.setTextAppearance(context,
									android.R.style.TextAppearance_Medium);
						}
						
						if (layout==Configuration.SCREENLAYOUT_SIZE_LARGE) {
							tv3.setTextAppearance(context,
									android.R.style.TextAppearance_Medium);
						}
						
						TextView tv4 = new TextView(context);
						tv4.setTextAppearance(context,
								android.R.style.TextAppearance_Medium);
						tv4.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT,3
								));

						// VAL 1, 2 or 3 becomes one, two or three plus signs padded to five
						// characters, and any other value leaves the marker empty.
						if (curSymp.getInt(curSymp.getColumnIndex("VAL")) == 1) {
							tv4.setText("+    ");
						} else if (curSymp.getInt(curSymp
								.getColumnIndex("VAL")) == 2) {
							tv4.setText("+ +  ");
						} else if (curSymp.getInt(curSymp
								.getColumnIndex("VAL")) == 3) {
							tv4.setText("+ + +");
						}

						// Inserting at index 0 twice puts the name before the marker. Adding each
						// line at index 0 of ll lists later cursor rows above earlier ones.
						ll3.addView(tv4, 0);
						ll3.addView(tv3, 0);

						LinearLayout llsymp = (LinearLayout) rowView
								.findViewById(R.id.ll);
						llsymp.addView(ll3, 0);
					}
					nameCursor.close();
				} while (curSymp.moveToNext());
			}
			curSymp.close();
		}
		if (showPills) {
			
			if(pillId>0)
				pillWhere = "(DAT >= ? AND DAT <=?) AND VAL = 1 and IDSPR="+pillId;
			else
				pillWhere = "(DAT >= ? AND DAT <=?) AND VAL = 1";
			
			// Only PILL rows with VAL equal to 1 count as taken for the day, and each one adds its
			// SPRPILL name to ll2.
			Cursor cursor = db.query(true, "PILL", new String[] { "IDSPR", "VAL" },
					pillWhere, new String[]{""+start.getTime(),""+end.getTime()}, null, null,
					null, null);
			if (cursor.moveToFirst()) {
				do {
					((LinearLayout) rowView.findViewById(R.id.ll2))
							.setVisibility(View.VISIBLE);
					((LinearLayout) rowView.findViewById(R.id.lpill))
							.setVisibility(View.VISIBLE);
					((TextView) rowView.findViewById(R.id.pill))
							.setVisibility(View.VISIBLE);
					Cursor nameCursor = db.query(true, "SPRPILL",
							new String[] { "NAME" }, "id=?",
							new String[] { cursor.getString(cursor
									.getColumnIndex("IDSPR")) }, null, null, null, null);
					if (nameCursor.moveToFirst()) {
						TextView tv3 = new TextView(context);
						tv3.setText(nameCursor.getString(nameCursor
								.getColumnIndex("NAME")));
						tv3.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT,1
								));

						tv3.setTypeface(lightFont);

						if (layout==Configuration.SCREENLAYOUT_SIZE_LARGE) {
							tv3.setTextAppearance(context,
									android.R.style.TextAppearance_Medium);
						}

						if (layout==Configuration.SCREENLAYOUT_SIZE_LARGE) {
							tv3.setTextAppearance(context,
									android.R.style.TextAppearance_Medium);
						}					
						
						LinearLayout llPill= (LinearLayout) rowView
								.findViewById(R.id.ll2);
						// Index 0 again, so pills appear in reverse cursor order.
						llPill.addView(tv3, 0);
					}
					nameCursor.close();
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		// The day header takes the row timestamp and shows the day of the month, the full month
		// name and the four-digit year.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		((TextView) rowView.findViewById(R.id.digit))
				.setText(DateFormat.format("d", calendar));
		((TextView) rowView.findViewById(R.id.digit))
				.setTypeface(lightFont);
		((TextView) rowView.findViewById(R.id.month))
				.setText(DateFormat.format("MMMM", calendar));
		((TextView) rowView.findViewById(R.id.month))
				.setTypeface(lightFont);
		((TextView) rowView.findViewById(R.id.year))
				.setText(DateFormat.format("yyyy", calendar));
		((TextView) rowView.findViewById(R.id.year))
				.setTypeface(lightFont);

		if (showMood) {
			if(moodId>0)
				moodWhere = "(DAT >= ? AND DAT <=?)  AND NASTR="+moodId;
			else
				moodWhere = "(DAT >= ? AND DAT <=?) AND NASTR>0";

			// Rows are ordered by DAT and only the first is shown, so when a day has several
			// matching FISHKI rows the earliest one wins.
			Cursor curgr = db.query("FISHKI",
					null,moodWhere,
					new String[]{""+start.getTime(),""+end.getTime()}, null, null,"DAT");

			// NASTR indexes the Smile array from 1, so NASTR 1 shows its first string. The where
			// clause keeps NASTR above 0 or equal to moodId.
			if (curgr.moveToFirst()) {
				((TextView) rowView.findViewById(R.id.mood))
						.setVisibility(View.VISIBLE);
				((TextView) rowView.findViewById(R.id.mood))
						.setTypeface(lightFont);
				((TextView) rowView.findViewById(R.id.mood2))
						.setVisibility(View.VISIBLE);
				((TextView) rowView.findViewById(R.id.mood2))
						.setTypeface(lightFont);
				((LinearLayout) rowView.findViewById(R.id.lmood))
						.setVisibility(View.VISIBLE);
				((TextView) rowView.findViewById(R.id.mood2))
						.setText(moods[curgr.getInt(curgr
								.getColumnIndex("NASTR")) - 1]);
			} else {
				((TextView) rowView.findViewById(R.id.mood))
						.setVisibility(View.GONE);
				((TextView) rowView.findViewById(R.id.mood2))
						.setVisibility(View.GONE);
				((LinearLayout) rowView.findViewById(R.id.lmood))
						.setVisibility(View.GONE);
			}
			curgr.close();
		}

		if (showSex) {
			if(sexId>0)
				sexWhere = "(DAT >= ? AND DAT <=?)  AND SEX="+sexId;
			else
				sexWhere = "(DAT >= ? AND DAT <=?) AND SEX>0";
			Cursor curgr = db.query("FISHKI",
					null,sexWhere,
					new String[]{""+start.getTime(),""+end.getTime()}, null, null,"DAT");

			if (curgr.moveToFirst()) {
				((TextView) rowView.findViewById(R.id.sex))
						.setVisibility(View.VISIBLE);
				((TextView) rowView.findViewById(R.id.sex))
						.setTypeface(lightFont);
				((TextView) rowView.findViewById(R.id.sex2))
						.setVisibility(View.VISIBLE);
				((TextView) rowView.findViewById(R.id.sex2))
						.setTypeface(lightFont);
				((LinearLayout) rowView.findViewById(R.id.lsex))
						.setVisibility(View.VISIBLE);
				// SEX 1 shows the unprotect string and SEX 2 the protect string. Any other value
				// leaves sex2 with its layout text.
				if (curgr.getInt(curgr
						.getColumnIndex("SEX"))==1)
					((TextView) rowView.findViewById(R.id.sex2)).setText(context.getResources().getString(R.string.unprotect));
				if (curgr.getInt(curgr
						.getColumnIndex("SEX"))==2)
					((TextView) rowView.findViewById(R.id.sex2)).setText(context.getResources().getString(R.string.protect));
			} else {
				((TextView) rowView.findViewById(R.id.sex))
						.setVisibility(View.GONE);
				((TextView) rowView.findViewById(R.id.sex2))
						.setVisibility(View.GONE);
				((LinearLayout) rowView.findViewById(R.id.lsex))
						.setVisibility(View.GONE);
			}
			curgr.close();
		}

		if (showNotes) {
			String[] noteArgs;
			// With no search text, any day with a non-empty NOTE matches. Otherwise the text is
			// wrapped in % so LIKE finds it anywhere in the note; for example, head matches a
			// headache note.
			if(searchText.equals("")) {
				noteWhere = "(DAT >= ? AND DAT <=?)  AND  NOTE<>''";
				noteArgs = new String[]{""+start.getTime(),""+end.getTime()};
			} else {
				noteWhere = "(DAT >= ? AND DAT <=?)  AND  NOTE LIKE ?";
				noteArgs = new String[]{""+start.getTime(),""+end.getTime(),"%"+searchText+"%"};
			}

			Cursor curgr = db.query("FISHKI",
					null,noteWhere,
					noteArgs, null, null,"DAT");

			// Only the first note by DAT is shown in txt.
			if (curgr.moveToFirst()) {
				((TextView) rowView.findViewById(R.id.txt))
						.setVisibility(View.VISIBLE);
				((TextView) rowView.findViewById(R.id.txt))
						.setText(curgr.getString(curgr
								.getColumnIndex("NOTE")));
			} else {
				((TextView) rowView.findViewById(R.id.txt))
						.setVisibility(View.GONE);
			}
			curgr.close();
		}
		return rowView;
	}
}
