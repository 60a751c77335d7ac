package com.jallario.feminap;

import static com.jallario.feminap.CalendarFragment.currentCalendar;
import static com.jallario.feminap.CalendarFragment.cursor;
import static com.jallario.feminap.CalendarFragment.database;
import static com.jallario.feminap.CalendarFragment.rootView;
import static com.jallario.feminap.CalendarFragment.startOfDay;

import android.content.Intent;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the day menu for a tapped calendar cell. It loads that day's PERIOD, FISHKI, symptom and
 * pill records into the fragment, then fills and shows owner.owner.menuDialog.
 */
class DayMenuItemClick implements AdapterView.OnItemClickListener {

	final GridLoadHandler owner;

	DayMenuItemClick(GridLoadHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// получим item, на котором произошел клик
		View v = owner.owner.gridView.getChildAt(position);
		// найдем и выведем данные
		TextView tv = v.findViewById(R.id.date);

		// Cells with empty date text open nothing. Any other text must parse as a day of the
		// month.
		if ( (tv instanceof TextView) && !tv.getText().equals("")) {

			Intent intent = new Intent();

			// get a Calendar object with current time
			Calendar cal = Calendar.getInstance();

			// The day number comes from the cell text, within currentCalendar's month, at
			// 00:00:00. Milliseconds are not cleared, so selectedDay can be up to 999 ms past
			// midnight.
			cal.set(currentCalendar.get(Calendar.YEAR),currentCalendar.get(Calendar.MONTH), Integer.parseInt(tv.getText().toString()), 0,0,0);

			owner.owner.selectedDay = cal.getTimeInMillis();

			FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(
					rootView.getContext());

			// This reassigns the shared static database and cursor that the other handlers use.
			database = dbHelper.getWritableDatabase();

			// Cleared so that a day before every cycle keeps no cycle of the day tapped before.
			owner.owner.periodId = 0;
			owner.owner.periodOvulation = 0;
			owner.owner.periodStart = 0;
			owner.owner.periodEnd = 0;

			// периоды, начавшиеся не позже следующих суток
			cursor = database.query("PERIOD", null,
					"START <= ? ", new String[] { ""+(owner.owner.selectedDay+ 86400000L) },
					null, null, "END");

			// Rows are ordered by END, so the last row is the period with the latest END among
			// those starting before the next midnight (selectedDay + 86400000 ms).
			if (cursor.moveToLast()) {
				owner.owner.periodId = cursor.getInt(cursor.getColumnIndex("id"));
				owner.owner.periodOvulation = startOfDay(cursor.getLong(cursor.getColumnIndex("OVUL")));
				owner.owner.periodStart = startOfDay(cursor.getLong(cursor.getColumnIndex("START")));
				owner.owner.periodEnd = startOfDay(cursor.getLong(cursor.getColumnIndex("END")));
			}
			cursor.close();

			// These are the defaults for a day with no FISHKI row. dayRecordId 0 tells the pick
			// handlers to insert instead of update.
			owner.owner.sexChoice = 0;
			owner.owner.dayRecordId = 0;
			owner.owner.mucusChoice = 0;
			owner.owner.flowLevel = 0;
			owner.owner.moodChoice = 0;
			note = "";
			symptoms = "";
			pills = "";

			// Выборка данных о записях за день
			Date dat = new Date(cal.get(Calendar.YEAR) - 1900,
					cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			// dat to dat1 spans the local day from 00:00:00 to 23:59:59. The Date constructor
			// takes the year minus 1900.
			Date dat1 = new Date(cal.get(Calendar.YEAR) - 1900,
					cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59,
					59);

			// noteTime is the DAT value written when a pick handler inserts a new FISHKI row.
			owner.owner.noteTime = dat.getTime();

			cursor = database
					.query("FISHKI",
							null,
							"( DAT BETWEEN ? AND ? ) ",
							new String[] { "" + dat.getTime(), "" + dat1.getTime() },
							null, null, null);

			// Only the first FISHKI row of the day is read. Its id is kept in dayRecordId for later
			// updates.
			if (cursor.moveToFirst()) {
				owner.owner.dayRecordId = cursor.getLong(cursor.getColumnIndex("id"));
				owner.owner.sexChoice = cursor.getInt(cursor.getColumnIndex("SEX"));
				owner.owner.mucusChoice = cursor.getInt(cursor.getColumnIndex("CERV"));
				note = cursor.getString(cursor.getColumnIndex("NOTE"));
				owner.owner.moodChoice= cursor.getInt(cursor.getColumnIndex("NASTR"));
				owner.owner.flowLevel= cursor.getInt(cursor.getColumnIndex("KAPLI"));
			}

			cursor.close();

			cursor = database.query("NEWSYMP", null, "(DAT >= ? AND DAT <=?) and VAL>0",
					new String[] { "" + dat.getTime(), "" + dat1.getTime() }, null, null,
					null);

			if (cursor.moveToFirst()) {
				// VAL 1, 2 and 3 become "+", "++" and "+++" after the symptom name.
				if (cursor.getInt(cursor.getColumnIndex("VAL"))==1) {strSymp="+";}
				else if (cursor.getInt(cursor.getColumnIndex("VAL"))==2) {strSymp="++";}
				else if (cursor.getInt(cursor.getColumnIndex("VAL"))==3) {strSymp="+++";}
				idSymp = cursor.getInt(cursor.getColumnIndex("IDSPR"));
				Cursor eventCursor = database.query("SPRSYMP", null, " id="+idSymp, null,
						null,
						null, "NAME");
				if (eventCursor.moveToFirst()) {
					// The first name has no separator and later names get ", " in front, e.g. "A+,
					// B++".
					symptoms=symptoms+eventCursor.getString(eventCursor.getColumnIndex("NAME"))+strSymp;
				}
				eventCursor.close();
					if (cursor.moveToNext()){
						do {
							if (cursor.getInt(cursor.getColumnIndex("VAL"))==1) {strSymp="+";}
							else if (cursor.getInt(cursor.getColumnIndex("VAL"))==2) {strSymp="++";}
							else if (cursor.getInt(cursor.getColumnIndex("VAL"))==3) {strSymp="+++";}
							idSymp = cursor.getInt(cursor.getColumnIndex("IDSPR"));
							Cursor eventCursor2 = database.query("SPRSYMP", null, " id="+idSymp, null,
									null,
									null, "NAME");
							if (eventCursor2.moveToFirst()) {
								symptoms=symptoms+", "+eventCursor2.getString(eventCursor2.getColumnIndex("NAME")) + strSymp;
							}
							eventCursor2.close();
						}
						while (cursor.moveToNext());}

			}
			cursor.close();

			cursor = database.query("PILL", null,
					"(DAT >= ? AND DAT <=?) AND VAL>0 ",
					new String[] { "" + dat.getTime(), "" + dat1.getTime() },
					null, null, null);

			// Pill names are joined the same way as symptoms, but without VAL marks.
			if (cursor.moveToFirst()) {
				idSymp = cursor.getInt(cursor.getColumnIndex("IDSPR"));
				Cursor eventCursor = database
						.query("SPRPILL", null, " id=" + idSymp, null, null,
								null, "NAME");
				if (eventCursor.moveToFirst()) {
					pills=pills
							+ eventCursor.getString(eventCursor
							.getColumnIndex("NAME"));
				}
				eventCursor.close();
					if (cursor.moveToNext()) {
						do
						{
							idSymp = cursor.getInt(cursor.getColumnIndex("IDSPR"));
							Cursor eventCursor2 = database.query("SPRPILL", null, " id="+idSymp, null,
											null,
											null, "NAME");
							if (eventCursor2.moveToFirst()) {
								pills=pills+", "+eventCursor2.getString(eventCursor2.getColumnIndex("NAME"));
							}
							eventCursor2.close();
						}
						while (cursor.moveToNext());
					}
			}
				cursor.close();

				TextView titleTV = (TextView) owner.owner.menuDialog.findViewById(R.id.title);
				titleTV.setTypeface(owner.owner.lightFont);
				titleTV.setText(DateFormat.format("dd MMMM yyyy ", owner.owner.selectedDay));

				// Rows follow in this order: note, symptoms, pills, sex, mood, intensity or mucus,
				// the ovulation toggle only outside the period, then help. DayMenuAdapter and
				// DayMenuActionClick act by position, so this order must match both.
				String[] from = new String[] { "image", "text", "text2" };
				int[] to = new int[] { R.id.icon, R.id.label, R.id.label2 };

				ArrayList<String> t1 = new ArrayList<>();
				ArrayList<String> t2 = new ArrayList<>();
				ArrayList<Integer> t3 = new ArrayList<>();

				String[] moodNames;

				t1.add(owner.owner.getResources().getString(R.string.Note2));
				t3.add(R.drawable.note);
				t2.add(note);

				t1.add(owner.owner.getResources().getString(R.string.symptoms));
				t3.add(R.drawable.symp);
				t2.add(symptoms);

				t1.add(owner.owner.getResources().getString(R.string.pill));
				t3.add(R.drawable.pill2);
				t2.add(pills);

				t1.add(owner.owner.getResources().getString(R.string.sex));
				t3.add(R.drawable.love);
				// sexChoice 1 maps to unprotected and 2 to protected. Any other value shows blank.
				if (owner.owner.sexChoice==1){t2.add(owner.owner.getResources().getString(R.string.unprotect));}
				else if (owner.owner.sexChoice==2){t2.add(owner.owner.getResources().getString(R.string.protect));}
				else {t2.add("");}

				moodNames = owner.owner.getResources().getStringArray(R.array.Smile);
				t1.add(owner.owner.getResources().getString(R.string.mood));
				t3.add(R.drawable.m_mood);

				// moodChoice is 1-based into R.array.Smile, since MoodPickClick stores position + 1.
				// 0 means no mood.
				if (owner.owner.moodChoice==0) {t2.add("");} else {t2.add(moodNames[owner.owner.moodChoice-1]);}
				// This is true when the day lies in the START to END span of the loaded period,
				// with a 10000 ms margin over selectedDay. Inside that span row 5 is intensity and
				// there are seven rows. Outside it, row 5 is mucus, row 6 is the ovulation toggle,
				// and there are eight rows.
				if ((owner.owner.periodStart <= owner.owner.selectedDay+10000) && owner.owner.periodEnd>owner.owner.selectedDay+10000) {
					t1.add(owner.owner.getResources().getString(R.string.Intensity));
					t3.add(R.drawable.menses);
					if (owner.owner.flowLevel==1) {t2.add(owner.owner.getResources().getString(R.string.Light));}
					else if (owner.owner.flowLevel==2) {t2.add(owner.owner.getResources().getString(R.string.Medium));}
					else if (owner.owner.flowLevel==3) {t2.add(owner.owner.getResources().getString(R.string.Heavy));}
					else {t2.add(""	);}
				} else {
					t1.add(owner.owner.getResources().getString(R.string.CervicalMucus));
					t3.add(R.drawable.menstr);
					if (owner.owner.mucusChoice==1) {t2.add(owner.owner.getResources().getString(R.string.Infertile));}
					else if (owner.owner.mucusChoice==2) {t2.add(owner.owner.getResources().getString(R.string.Probablyfertile));}
					else if (owner.owner.mucusChoice==3) {t2.add(owner.owner.getResources().getString(R.string.Fertile));}
					else {t2.add(""	);}

					// If OVUL falls on this calendar day, the row offers removal and
					// DayMenuActionClick writes 0. Otherwise it writes selectedDay.
					if (DateFormat.format("dd MMMM yyyy",owner.owner.periodOvulation).equals(DateFormat.format("dd MMMM yyyy",owner.owner.selectedDay))) {
							t1.add(owner.owner.getResources().getString(R.string.remOvul));
							t3.add(R.drawable.ovul2);
							t2.add(owner.owner.getResources().getString(R.string.ovulation));
					} else {
						t1.add(owner.owner.getResources().getString(R.string.setOvul));
						t3.add(R.drawable.ovul2);
						t2.add("");
					}

				}

				t1.add(owner.owner.getResources().getString(R.string.help));
				t3.add(R.drawable.help);
				t2.add("");


				ArrayList<Map<String, Object>> data = new ArrayList<>();
				for (int i = 0; i < t1.size(); i++) {

				// Each row gets a fresh map. Reusing one map would leave every row showing the
				// last values.
				owner.owner.rowMap = new HashMap<>();
				owner.owner.rowMap.put("text", t1.get(i));
				owner.owner.rowMap.put("image", t3.get(i));
					owner.owner.rowMap.put("text2", t2.get(i));
					data.add(owner.owner.rowMap);

				}

				// The adapter gets this listener so it can read the owner's period fields for its
				// colours.
				menuAdapter = new DayMenuAdapter(this,
						rootView.getContext(), data,
						R.layout.item_menu_calendar, from, to);

				menuList = (ListView) owner.owner.menuDialog
						.findViewById(R.id.lvSimple);
				menuList.setAdapter(menuAdapter);
				menuList.setOnItemClickListener(new DayMenuActionClick(this));

				owner.owner.menuDialog.show();

			} else return;
		}

		private int idSymp;
		private String note;
		private String symptoms;
		private String strSymp;
		private String pills;
		private SimpleAdapter menuAdapter;
		private ListView menuList;

}
