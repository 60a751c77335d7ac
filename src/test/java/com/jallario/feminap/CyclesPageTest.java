package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The cycles page, pregnancy and the cycle settings, run from the app's start with the real
 * dialogs, pickers, listeners and database; results read on the cycles page, the calendar
 * (CalendarFragment's lists and grid) and in the database.
 */
@RunWith(RobolectricTestRunner.class)
public class CyclesPageTest {

	static final long DAY = 86400000L;

	/** Midnight of the given day of this month, moved by offset days. */
	static Calendar day(int dayOfMonth, int offset) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), dayOfMonth + offset, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	static long days(long from, long to) {
		return Math.round((to - from) / (double) DAY);
	}

	static String shown(Calendar c) {
		return DateFormat.format(" dd MMMM yyyy", c).toString();
	}

	/** Lock, the first run's SetMenstr2, then MainActivity with its pages loaded. */
	static MainActivity start() {
		return open(AppStart.throughLock());
	}

	static MainActivity open(Intent intent) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		AppStart.idle();
		return main;
	}

	static PeriodFragment cyclesPage(MainActivity main) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		AppStart.idle();
		return (PeriodFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
	}

	/** Opens a picker the way the view does (touch or click), sets the date and presses OK. */
	static void pick(View view, Calendar date, boolean touch) {
		if (touch) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		} else {
			view.performClick();
		}
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Create cycle: picks the start, and the last day when one is given, then saves. */
	static void create(PeriodFragment page, Calendar start, Calendar lastDay) {
		page.rootView.findViewById(R.id.create).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		pick(dialog.findViewById(R.id.startp), start, true);
		if (lastDay != null) pick(dialog.findViewById(R.id.endp), lastDay, true);
		dialog.findViewById(R.id.save).performClick();
	}

	/** The three texts of each row of a list, as its adapter shows them. */
	static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int id : ids) text.append(((TextView) row.findViewById(id)).getText()).append('|');
			rows.add(text.toString());
		}
		return rows;
	}

	static List<String> cycleRows(PeriodFragment page) {
		return rows((ListView) page.rootView.findViewById(R.id.list), R.id.iid1, R.id.iid2, R.id.iid3);
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Rows of a table as "start day offset, length in days[, ovulation offset]" from base. */
	static List<String> table(String sql, Calendar base) {
		SQLiteDatabase db = new FeminapDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		Cursor c = db.rawQuery(sql, null);
		List<String> rows = new ArrayList<>();
		while (c.moveToNext()) {
			long start = c.getLong(0);
			String row = days(base.getTimeInMillis(), CalendarFragment.startOfDay(start)) + "," + days(start, c.getLong(1));
			if (c.getColumnCount() > 2) row += "," + days(start, c.getLong(2));
			rows.add(row);
		}
		c.close();
		db.close();
		return rows;
	}

	/** The image the calendar grid shows on the given day of the shown month. */
	static int gridImage(int dayOfMonth) {
		CalendarAdapter grid = CalendarFragment.calendarAdapter;
		for (int i = 0; i < grid.getCount(); i++) {
			if (grid.dayLabels[i].equals("" + dayOfMonth)) {
				ImageView img = (ImageView) grid.getView(i, null, null).findViewById(R.id.img);
				return img.getVisibility() == View.VISIBLE ? shadowOf(img.getDrawable()).getCreatedFromResId() : 0;
			}
		}
		return -1;
	}

	/** Opens Settings and taps the given position of its menu; returns the intent it starts. */
	static Intent settingsItem(int position) {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		ListView menu = (ListView) settings.findViewById(R.id.lvApp4);
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void createdCyclesAreListedNewestFirstAndShownOnTheCalendar() {
		PeriodFragment page = cyclesPage(start());
		Calendar newer = day(3, 0), older = day(3, -28);

		// Close leaves the database as it was.
		page.rootView.findViewById(R.id.create).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
		assertEquals(0, table("SELECT START, END FROM PERIOD", older).size());

		create(page, older, day(3, -23));      // 6 days, end picked
		create(page, newer, null);             // end follows the start: 5 days

		assertEquals(List.of(shown(newer) + "|5|-|", shown(older) + "|6|28|"), cycleRows(page));
		assertEquals(newer.getTimeInMillis(), page.periods.get(0).get("start"));
		assertEquals("28", ((TextView) page.rootView.findViewById(R.id.id1)).getText().toString());
		assertEquals("6", ((TextView) page.rootView.findViewById(R.id.id2)).getText().toString());
		// END is stored one day past the last day; ovulation 28 - 14 days after the start.
		assertEquals(List.of("0,6,14", "28,5,14"), table("SELECT START, END, OVUL FROM PERIOD ORDER BY START", older));

		assertEquals(2, CalendarFragment.periods.size());
		assertEquals(0, days(newer.getTimeInMillis(), CalendarFragment.periods.get(1).start));
		assertEquals(28, days(newer.getTimeInMillis(), CalendarFragment.predictedPeriods.get(0).start));
		assertEquals(R.drawable.menses, gridImage(3));
		assertEquals(R.drawable.menses, gridImage(7));
		assertTrue(gridImage(8) != R.drawable.menses);
	}

	@Test
	public void editAndDeleteChangeTheListTheCalendarAndTheDatabase() {
		PeriodFragment page = cyclesPage(start());
		Calendar newer = day(3, 0), older = day(3, -28);
		create(page, older, null);
		create(page, newer, null);
		ListView list = (ListView) page.rootView.findViewById(R.id.list);

		// Edit the older one: the dialog shows its dates, the last day moves to the 7th day.
		tapRow(list, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Edit cycle", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals(shown(day(3, -24)), ((TextView) dialog.findViewById(R.id.endp)).getText().toString());
		pick(dialog.findViewById(R.id.endp), day(3, -22), true);
		dialog.findViewById(R.id.save).performClick();
		assertEquals(List.of(shown(newer) + "|5|-|", shown(older) + "|7|28|"), cycleRows(page));
		assertEquals(List.of("0,7,14", "28,5,14"), table("SELECT START, END, OVUL FROM PERIOD ORDER BY START", older));
		assertEquals(7, days(CalendarFragment.periods.get(0).start, CalendarFragment.periods.get(0).end));

		// Delete the newer one: the older is the newest now, and predictions follow it.
		tapRow(list, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.rem).performClick();
		assertEquals(List.of(shown(older) + "|7|-|"), cycleRows(page));
		assertEquals(List.of("0,7"), table("SELECT START, END FROM PERIOD", older));
		assertEquals(1, CalendarFragment.periods.size());
		assertEquals(28, days(older.getTimeInMillis(), CalendarFragment.predictedPeriods.get(0).start));
	}

	@Test
	public void pregnanciesFromSettingsAreAddedEditedShownAndDeleted() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup();
		PeriodFragment page = cyclesPage(main.get());
		Calendar newer = day(3, 0), older = day(3, -28);
		create(page, older, null);
		create(page, newer, null);

		Intent intent = settingsItem(11);
		away(main);
		assertEquals(SetPregnancy.class.getName(), intent.getComponent().getClassName());
		SetPregnancy pregnancy = Robolectric.buildActivity(SetPregnancy.class, intent).setup().get();
		ListView list = (ListView) pregnancy.findViewById(R.id.lvSimple);

		// Add: starts on the last period's start, due 280 days later; then one from a picked start.
		pregnancy.findViewById(R.id.ok).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.rem).getVisibility());
		dialog.findViewById(R.id.save).performClick();
		pregnancy.findViewById(R.id.ok).performClick();
		dialog = ShadowDialog.getLatestDialog();
		pick(dialog.findViewById(R.id.datepicker1), older, false);
		dialog.findViewById(R.id.save).performClick();
		assertEquals(List.of("28,280", "0,280"), table("SELECT START, END FROM PREGPERIOD", older));

		// Edit the first: a new due date.
		tapRow(list, 0);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Edit", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		pick(dialog.findViewById(R.id.datepicker2), day(3, 270), false);
		dialog.findViewById(R.id.save).performClick();
		assertEquals(List.of("28,270", "0,280"), table("SELECT START, END FROM PREGPERIOD", older));
		java.text.DateFormat medium = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
		assertEquals(medium.format(newer.getTime()) + "|" + medium.format(day(3, 270).getTime()) + "|",
				rows(list, R.id.st, R.id.en).get(0));

		// Back in the same MainActivity: each cycle that began with one is a pregnancy row, which
		// opens no dialog, and the calendar holds both.
		page = back(main);
		assertEquals(List.of("Pregnancy|||", "Pregnancy|||"), cycleRows(page));
		Dialog before = ShadowDialog.getLatestDialog();
		tapRow((ListView) page.rootView.findViewById(R.id.list), 0);
		assertSame(before, ShadowDialog.getLatestDialog());
		assertEquals(2, CalendarFragment.pregnancies.size());
		assertEquals(0, days(newer.getTimeInMillis(), CalendarFragment.pregnancies.get(0).start));

		// Delete the first.
		tapRow(list, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.rem).performClick();
		assertEquals(List.of("0,280"), table("SELECT START, END FROM PREGPERIOD", older));
		assertEquals(1, list.getAdapter().getCount());
		page = cyclesPage(open(new Intent(pregnancy, MainActivity.class)));
		assertEquals(List.of(shown(newer) + "|5|/|", "Pregnancy|||"), cycleRows(page));
	}

	/** Leaves the running MainActivity from its menu page (Settings is a tile there). */
	static void away(ActivityController<MainActivity> main) {
		((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2);
		AppStart.idle();
		main.pause().stop();
	}

	/** Back to the same MainActivity, as Android resumes it, and on to its cycles page. */
	static PeriodFragment back(ActivityController<MainActivity> main) {
		main.restart().start().resume().postResume();
		return cyclesPage(main.get());
	}

	@Test
	public void cycleSettingsFromSettingsDriveTheNewCyclesAndThePredictions() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup();
		PeriodFragment page = cyclesPage(main.get());
		Intent intent = settingsItem(1);
		away(main);
		assertEquals(Setmenstr.class.getName(), intent.getComponent().getClassName());
		Setmenstr settings = Robolectric.buildActivity(Setmenstr.class, intent).setup().get();
		Spinner cycle = (Spinner) settings.findViewById(R.id.numberPicker1);
		assertEquals("28", cycle.getSelectedItem());
		cycle.setSelection(30 - 11);
		((Spinner) settings.findViewById(R.id.numberPicker2)).setSelection(4 - 1);
		((Spinner) settings.findViewById(R.id.numberPicker3)).setSelection(12 - 11);
		settings.findViewById(R.id.save).performClick();
		assertTrue(settings.isFinishing());
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		assertEquals("30|4|12", prefs.getString("listPref", "") + "|" + prefs.getString("listPref2", "") + "|" + prefs.getString("listPref3", ""));

		// Back in the same MainActivity the pages read them again: a 4-day period, ovulation
		// 30 - 12 days on, the next period predicted 30 days after the start.
		page = back(main);
		Calendar start = day(3, 0);
		create(page, start, null);
		assertEquals(List.of(shown(start) + "|4|-|"), cycleRows(page));
		assertEquals(List.of("0,4,18"), table("SELECT START, END, OVUL FROM PERIOD", start));
		assertEquals(30, days(start.getTimeInMillis(), CalendarFragment.predictedPeriods.get(0).start));
	}

	@Test
	public void firstRunAsksForTheDateAndSettingsBeforeTheCalendar() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = shadowOf(Robolectric.buildActivity(Lock.class).setup().get()).getNextStartedActivity();
		assertEquals(SetMenstr2.class.getName(), intent.getComponent().getClassName());
		SetMenstr2 setup = Robolectric.buildActivity(SetMenstr2.class, intent).setup().get();
		((Spinner) setup.findViewById(R.id.numberPicker1)).setSelection(31 - 11);

		// Saving with no date picked tells the user and saves nothing.
		setup.findViewById(R.id.save).performClick();
		assertEquals("Enter the date", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(setup).getNextStartedActivity());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("listPref"));

		Calendar birth = Calendar.getInstance();
		birth.set(1990, Calendar.MAY, 15);
		pick(setup.findViewById(R.id.editText1), birth, true);
		assertEquals(shown(birth), ((TextView) setup.findViewById(R.id.editText1)).getText().toString());
		setup.findViewById(R.id.save).performClick();
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("31|5|14 15.4.1990", prefs.getString("listPref", "") + "|" + prefs.getString("listPref2", "")
				+ "|" + prefs.getString("listPref3", "") + " " + prefs.getInt("dr", 0) + "." + prefs.getInt("mr", 0) + "." + prefs.getInt("yr", 0));
		Intent main = shadowOf(setup).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		// Later starts go straight to MainActivity, whose calendar predicts with the saved length.
		intent = shadowOf(Robolectric.buildActivity(Lock.class).setup().get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		PeriodFragment page = cyclesPage(open(intent));
		create(page, day(3, 0), null);
		assertEquals(31, days(day(3, 0).getTimeInMillis(), CalendarFragment.predictedPeriods.get(0).start));
	}
}
