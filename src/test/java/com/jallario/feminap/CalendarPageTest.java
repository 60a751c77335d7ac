/*
 * Robolectric tests that drive the calendar page through a real MainActivity and its database.
 * Rows are seeded with insert() and the app is rebuilt with start(). Grid cells are then found by
 * the adapter's day labels and tapped to get the day-menu dialog's list, and picking a row opens a
 * dialog or another screen. Results are checked in the database with one() and in what each cell
 * draws. CalendarFragment keeps rootView, calendarAdapter and the cycle lists in static fields, so
 * every helper reads whatever the latest start() or redraw left there. Screens opened from the
 * menu must be read with opened() and finished with leave() before the grid is inspected again.
 */
package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The calendar page, run from the app's start: the month grid, the day menu and its records. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPageTest {

	/**
	 * Set by each start(); opened() reads the next intent this activity started, so start() must
	 * run before any opened() call.
	 */
	MainActivity main;

	/** Starts the app as AppStart does and waits for the month grid. */
	void start() {
		// The adapter is static and outlives the activity, so it is reset here; cell() and the
		// grid checks then read whatever the freshly built activity assigns.
		CalendarFragment.calendarAdapter = null;
		main = Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
		// Page 0 is the calendar; pending main-looper work is run after selecting it so rootView
		// and the adapter are ready before grid() is called.
		AppStart.idle();
	}

	static GridView grid() {
		// Reads the static rootView, so it returns the grid of whichever calendar fragment set it
		// last.
		return (GridView) CalendarFragment.rootView.findViewById(R.id.gridview);
	}

	/** The grid cell of a day of the month shown, as the grid draws it. */
	static View cell(int day) {
		GridView g = grid();
		// Idling first lets posted adapter updates land, then a fixed 700 x 1400 layout makes the
		// GridView create its child views; without layout getChildAt would return null.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		g.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
		g.layout(0, 0, 700, 1400);
		// The label index is used as the child index, which holds while the whole month fits the
		// layout and the first visible position is 0.
		String[] labels = CalendarFragment.calendarAdapter.dayLabels;
		for (int i = 0; i < labels.length; i++) {
			// Labels are compared as strings and the first equal one wins, so day 5 matches "5"
			// and nothing else.
			if (labels[i].equals("" + day)) return g.getChildAt(i);
		}
		// Reached when no label matches, for example day 31 in a 30-day month.
		throw new AssertionError("no cell " + day);
	}

	static boolean shows(int day, int id) {
		return cell(day).findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps a day and returns the day menu's rows. */
	static ListView tapDay(int day) {
		View c = cell(day);
		GridView g = grid();
		// Uses the grid's own position for the cell so the item listener sees the same position a
		// real tap gives.
		g.performItemClick(c, g.getPositionForView(c), 0);
		// The day menu is the newest dialog; its rows live in the lvSimple list.
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSimple);
	}

	static String row(ListView list, int pos, int id) {
		// Builds a fresh row view from the adapter instead of reading an on-screen child, so rows
		// that were never laid out can be read.
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	static void pick(ListView list, int pos) {
		// The freshly built row view is passed with pos as both position and id.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	static long day(int d) {
		Calendar c = Calendar.getInstance();
		// Same year and month as now, at 00:00:00; this midnight value is what the tests compare
		// with FISHKI.DAT and PERIOD columns.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), d, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static SQLiteDatabase db() {
		// Each call opens through the app's own helper, so its create or upgrade steps run before
		// the query.
		return new FeminapDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	static String one(String sql) {
		Cursor c = db().rawQuery(sql, null);
		// Only the first column of the first row is read, as text; SQLite turns numbers into text,
		// so a count comes back as "0". No rows gives null.
		String s = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return s;
	}

	static int drawn(int day) {
		ImageView img = (ImageView) cell(day).findViewById(R.id.img);
		// Returns the resource id the shown drawable was built from, or 0 when the image view is
		// not visible.
		return img.getVisibility() == View.VISIBLE ? shadowOf(img.getDrawable()).getCreatedFromResId() : 0;
	}

	static void insert(String table, Object... kv) {
		ContentValues v = new ContentValues();
		// Arguments alternate column name and Long value; an int literal would box to Integer and
		// fail the cast, which is why callers write 1L.
		for (int i = 0; i < kv.length; i += 2) v.put((String) kv[i], (Long) kv[i + 1]);
		db().insert(table, null, v);
	}

	/** The screen that the last tap started, run to the front. */
	<T extends Activity> ActivityController<T> opened(Class<T> type) {
		// Consumes the next started intent, checks its target class, and builds that screen from
		// the same intent so its extras reach it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Leaves a screen as Android does after finish(): its onStop redraws the grid. */
	static void leave(ActivityController<?> screen) {
		// Only a screen that finished itself passes; the rest of the lifecycle is then driven by
		// hand.
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
	}

	@Test
	public void monthGridMarksCyclesPredictionsAndPregnancyAndTurnsMonths() {
		// a cycle from the 3rd to the 7th (END is stored one day after, as the cycles page does),
		// ovulation on the 17th; a pregnancy two months back
		insert("PERIOD", "START", day(3), "END", day(8), "OVUL", day(17));
		// The pregnancy starts at midnight on the 1st two months back and ends 27 days later.
		Calendar p = Calendar.getInstance();
		p.setTimeInMillis(day(1));
		p.add(Calendar.MONTH, -2);
		long pregStart = p.getTimeInMillis();
		insert("PREGPERIOD", "START", pregStart, "END", pregStart + 27 * 86400000L);
		start();
		// The seeded cycle is the first entry of the static list that the grid is drawn from.
		assertEquals(day(3), CalendarFragment.periods.get(0).start);
		assertEquals(R.drawable.menses, drawn(3));
		assertEquals(R.drawable.menses, drawn(7));
		// Day 5 is the third day of a cycle that begins on the 3rd.
		assertEquals("3", ((TextView) cell(5).findViewById(R.id.dofc)).getText().toString());
		assertEquals(R.drawable.tu4ka, drawn(1));
		// the fertile window: ovulation ±4 days, the 13th to the 21st
		assertEquals(0, drawn(12));
		assertEquals(R.drawable.fertil2, drawn(13));
		assertEquals(R.drawable.ovul2, drawn(17));
		assertEquals(R.drawable.fertil2, drawn(21));
		assertEquals(0, drawn(22));
		assertEquals(0, drawn(24));

		// next month: the second predicted period (start + 2 x 28 days) always falls there
		TextView title = (TextView) CalendarFragment.rootView.findViewById(R.id.title);
		String now = title.getText().toString();
		CalendarFragment.rootView.findViewById(R.id.next).performClick();
		// The title text changes once the next month is shown.
		assertTrue(!title.getText().equals(now));
		Calendar second = Calendar.getInstance();
		second.setTimeInMillis(day(3));
		second.add(Calendar.DATE, 56);
		assertEquals(R.drawable.menses, drawn(second.get(Calendar.DAY_OF_MONTH)));
		// the first predicted period's window (start + 28 + 14 ± 4 days) ends on its ninth day,
		// and the same with a pregnancy in the month (drawn by the pregnancy branch)
		second.add(Calendar.DATE, -10);
		// day(3) + 56 - 10 = day(3) + 46, that is (28 + 14) + 4 days after the 3rd, the last
		// fertile day of the first predicted cycle.
		assertEquals(R.drawable.fertil2, drawn(second.get(Calendar.DAY_OF_MONTH)));
		second.add(Calendar.DATE, 1);
		assertEquals(0, drawn(second.get(Calendar.DAY_OF_MONTH)));
		// A zero-length pregnancy three days after the unmarked day, still in the shown month.
		insert("PREGPERIOD", "START", second.getTimeInMillis() + 3 * 86400000L, "END", second.getTimeInMillis() + 3 * 86400000L);
		// Leaving the month and coming back redraws it after the insert.
		CalendarFragment.rootView.findViewById(R.id.previous).performClick();
		CalendarFragment.rootView.findViewById(R.id.next).performClick();
		// The same boundary holds with the pregnancy: no mark the day after, the fertile mark on
		// the day before.
		assertEquals(0, drawn(second.get(Calendar.DAY_OF_MONTH)));
		second.add(Calendar.DATE, -1);
		assertEquals(R.drawable.fertil2, drawn(second.get(Calendar.DAY_OF_MONTH)));

		// back three months: the pregnancy shows whole weeks since its start, and no predictions
		for (int i = 0; i < 3; i++) CalendarFragment.rootView.findViewById(R.id.previous).performClick();
		assertEquals(DateFormat.format("MMMM yyyy", pregStart).toString(), title.getText().toString());
		// pregStart is the 1st, and the 15th is 14 days later, so the cell shows 14 / 7 = 2 whole
		// weeks.
		assertEquals("2", ((TextView) cell(15).findViewById(R.id.dofc)).getText().toString());
		assertEquals(0, drawn(15));
	}

	@Test
	public void aVersion1DatabaseIsUpgradedWhenTheAppStarts() {
		// as an early install left it: cycles and day records only
		java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("feminap.db");
		// The file is made at the app's database path before the app opens it, so the helper finds
		// this old schema.
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE PERIOD (id INTEGER PRIMARY KEY AUTOINCREMENT, START REAL,END REAL, OVUL REAL);");
		old.execSQL("CREATE TABLE FISHKI (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL,NASTR INTEGER, PILL INTEGER,SEX INTEGER, NOTE TEXT,"
				+ " BMT REAL, BMT2 INTEGER,KAPLI INTEGER,CERV INTEGER, NOTIF REAL, NOT_NOTIF TEXT, FIEL1 INTEGER, FIEL2 REAL, FIEL3 TEXT );");
		old.execSQL("INSERT INTO PERIOD (START, END, OVUL) VALUES (" + day(3) + ", " + day(8) + ", " + day(17) + ")");
		// Version 1 makes the helper upgrade on its first open, which happens inside start().
		old.setVersion(1);
		old.close();
		start();
		assertEquals(R.drawable.menses, drawn(3));
		// The upgraded database serves the same 7-row day menu as a fresh one.
		assertEquals(7, tapDay(5).getAdapter().getCount());
		// The upgrade created the NOTIFICATION table with four rows.
		assertEquals("4", one("SELECT COUNT(*) FROM NOTIFICATION"));
	}

	@Test
	public void dayMenuOffersFlowInThePeriodAndMucusOvulationOutsideItWithTheLegend() {
		insert("PERIOD", "START", day(3), "END", day(8), "OVUL", day(17));
		start();
		// Day 5 lies in the 3rd–7th cycle, so the menu has 7 rows and row 5 is about flow.
		ListView menu = tapDay(5);
		assertEquals(7, menu.getAdapter().getCount());
		assertEquals("Flow intensity", row(menu, 5, R.id.label));
		// Row 6 of this menu opens the legend in a new dialog.
		pick(menu, 6);
		ListView legend = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSimple);
		assertEquals(11, legend.getAdapter().getCount());
		assertEquals("Menstruation", row(legend, 0, R.id.name));

		// Day 20 is outside the cycle, so the menu gains a row and row 5 becomes cervical mucus.
		menu = tapDay(20);
		assertEquals(8, menu.getAdapter().getCount());
		assertEquals("Cervical mucus", row(menu, 5, R.id.label));
		assertEquals("Set ovulation", row(menu, 6, R.id.label));
		assertEquals("Help", row(menu, 7, R.id.label));
	}

	@Test
	public void noteIsSavedShownClearedAndCancelled() {
		start();
		// Row 0 of the day menu opens the Note screen.
		pick(tapDay(12), 0);
		ActivityController<Note> note = opened(Note.class);
		((EditText) note.get().findViewById(R.id.editnote)).setText("Headache after run");
		note.get().findViewById(R.id.save).performClick();
		leave(note);
		assertEquals("Headache after run", one("select NOTE from FISHKI"));
		assertTrue(shows(12, R.id.note));
		// A new activity rereads the database, so the mark and the menu text come from storage.
		start();
		assertTrue(shows(12, R.id.note));
		assertEquals("Headache after run", row(tapDay(12), 0, R.id.label2));

		// a second day, then cancel leaves it as it is
		pick(tapDay(13), 0);
		note = opened(Note.class);
		((EditText) note.get().findViewById(R.id.editnote)).setText("Slept well");
		note.get().findViewById(R.id.save).performClick();
		leave(note);
		pick(tapDay(12), 0);
		note = opened(Note.class);
		assertEquals("Headache after run", ((EditText) note.get().findViewById(R.id.editnote)).getText().toString());
		((EditText) note.get().findViewById(R.id.editnote)).setText("changed");
		// Close leaves without saving; the typed text is dropped.
		note.get().findViewById(R.id.close).performClick();
		leave(note);
		assertEquals("Headache after run", one("select NOTE from FISHKI where DAT=" + day(12)));

		pick(tapDay(12), 0);
		note = opened(Note.class);
		note.get().findViewById(R.id.rem).performClick();
		leave(note);
		// Removing stores an empty string in the same row instead of deleting it.
		assertEquals("", one("select NOTE from FISHKI where DAT=" + day(12)));
		assertTrue(!shows(12, R.id.note));
		assertTrue(shows(13, R.id.note));
	}

	@Test
	public void sexIsSavedChangedAndCleared() {
		start();
		ListView menu = tapDay(10);
		assertEquals("Sex", row(menu, 3, R.id.label));
		// saving with nothing picked stores no mark
		pick(menu, 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		assertEquals("0", one("select SEX from FISHKI"));
		assertTrue(!shows(10, R.id.love));

		pick(tapDay(10), 3);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.radio1).performClick();
		d.findViewById(R.id.save).performClick();
		// radio1 stores 1 and radio2 stores 2; the menu shows "Unprotected sex" and "Protected
		// sex".
		assertEquals("1", one("select SEX from FISHKI"));
		assertTrue(shows(10, R.id.love));
		pick(tapDay(11), 3);
		d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.radio2).performClick();
		d.findViewById(R.id.save).performClick();
		start();
		assertTrue(shows(10, R.id.love) && shows(11, R.id.love));
		assertEquals("Unprotected sex", row(tapDay(10), 3, R.id.label2));
		assertEquals("Protected sex", row(tapDay(11), 3, R.id.label2));

		pick(tapDay(10), 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.rem).performClick();
		// Removing writes 0 and clears only that day's mark.
		assertEquals("0", one("select SEX from FISHKI where DAT=" + day(10)));
		assertTrue(!shows(10, R.id.love) && shows(11, R.id.love));
	}

	@Test
	public void moodIsPickedAndReset() {
		start();
		pick(tapDay(8), 4);
		Dialog d = ShadowDialog.getLatestDialog();
		// no mood yet: nothing to reset
		assertTrue(!d.findViewById(R.id.rem).isEnabled());
		pick((ListView) d.findViewById(R.id.lvSimple), 2);
		pick(tapDay(9), 4);
		pick((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSimple), 10);
		// List position 2 was stored as NASTR 3, one more than the position.
		assertEquals("3", one("select NASTR from FISHKI where DAT=" + day(8)));
		start();
		assertTrue(shows(8, R.id.mood) && shows(9, R.id.mood));
		assertEquals("Sick", row(tapDay(8), 4, R.id.label2));
		assertEquals("Angry", row(tapDay(9), 4, R.id.label2));

		pick(tapDay(8), 4);
		ShadowDialog.getLatestDialog().findViewById(R.id.rem).performClick();
		// Reset writes 0 instead of deleting the row.
		assertEquals("0", one("select NASTR from FISHKI where DAT=" + day(8)));
		assertTrue(!shows(8, R.id.mood) && shows(9, R.id.mood));
	}

	@Test
	public void flowInThePeriodAndMucusOutsideArePickedAndCleared() {
		insert("PERIOD", "START", day(3), "END", day(8), "OVUL", day(17));
		start();
		// saving the flow with nothing picked stores no mark
		pick(tapDay(4), 5);
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		assertEquals("0", one("select KAPLI from FISHKI where DAT=" + day(4)));
		assertTrue(!shows(4, R.id.cerv));

		pick(tapDay(4), 5);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Flow intensity", ((TextView) d.findViewById(R.id.title)).getText().toString());
		// RadioButton03 stores 3, shown as "Heavy".
		d.findViewById(R.id.RadioButton03).performClick();
		d.findViewById(R.id.save).performClick();
		pick(tapDay(20), 5);
		d = ShadowDialog.getLatestDialog();
		assertEquals("Cervical mucus", ((TextView) d.findViewById(R.id.title)).getText().toString());
		// Outside the period the same row is cervical mucus; RadioButton02 stores CERV 2, shown as
		// "Probably fertile".
		d.findViewById(R.id.RadioButton02).performClick();
		d.findViewById(R.id.save).performClick();
		assertEquals("3", one("select KAPLI from FISHKI where DAT=" + day(4)));
		assertEquals("2", one("select CERV from FISHKI where DAT=" + day(20)));
		start();
		assertTrue(shows(4, R.id.cerv) && shows(20, R.id.cerv));
		assertEquals("Heavy", row(tapDay(4), 5, R.id.label2));
		assertEquals("Probably fertile", row(tapDay(20), 5, R.id.label2));

		pick(tapDay(4), 5);
		ShadowDialog.getLatestDialog().findViewById(R.id.rem).performClick();
		pick(tapDay(20), 5);
		ShadowDialog.getLatestDialog().findViewById(R.id.rem).performClick();
		// The sum is 0 only when both columns on day 4 were cleared.
		assertEquals("0", one("select KAPLI + CERV from FISHKI where DAT=" + day(4)));
		assertEquals("0", one("select CERV from FISHKI where DAT=" + day(20)));
		assertTrue(!shows(4, R.id.cerv) && !shows(20, R.id.cerv));
	}

	@Test
	public void ovulationIsSetAndRemoved() {
		insert("PERIOD", "START", day(3), "END", day(8), "OVUL", day(17));
		start();
		// a day before the cycle, tapped after one in it, has no cycle to set ovulation in
		tapDay(20);
		pick(tapDay(1), 6);
		// OVUL is compared in whole seconds, so its text matches the integer division day(17) /
		// 1000 however the number is stored.
		assertEquals("" + day(17) / 1000, one("select CAST(OVUL / 1000 AS INTEGER) from PERIOD"));
		pick(tapDay(19), 6);
		assertEquals("" + day(19) / 1000, one("select CAST(OVUL / 1000 AS INTEGER) from PERIOD"));
		assertEquals(R.drawable.ovul2, drawn(19));
		// The old ovulation day now falls inside the new window 19 ± 4, so it keeps a fertile
		// mark.
		assertEquals(R.drawable.fertil2, drawn(17));
		start();
		assertEquals(R.drawable.ovul2, drawn(19));
		ListView menu = tapDay(19);
		assertEquals("Remove ovulation", row(menu, 6, R.id.label));
		pick(menu, 6);
		// Removal stores 0 in OVUL rather than deleting the cycle.
		assertEquals("0", one("select CAST(OVUL AS INTEGER) from PERIOD"));
		assertEquals(0, drawn(19));
	}

	/** Taps a symptom's rating bar where its given star lies, as a finger would. */
	static void rate(ListView list, int pos, int stars) {
		// Reads the on-screen child, so the list must already be laid out.
		RatingBar bar = (RatingBar) list.getChildAt(pos).findViewById(R.id.ratingBar);
		// Splits the content width into three stars and touches 80% across the wanted one; for a
		// 300 px content width and stars 2, x = paddingLeft + 300 × 1.8 / 3 = paddingLeft + 180.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.2f) / 3;
		// Down and up land at the same point.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
	}

	@Test
	public void symptomsAreRatedSavedAndClearedForTheDay() {
		start();
		// saving with nothing rated writes nothing
		pick(tapDay(6), 1);
		ActivityController<Symptoms> screen = opened(Symptoms.class);
		screen.get().findViewById(R.id.save).performClick();
		leave(screen);
		// Saving with no rating writes no NEWSYMP rows.
		assertEquals("0", one("select count(*) from NEWSYMP"));

		pick(tapDay(6), 1);
		screen = opened(Symptoms.class);
		ListView list = (ListView) screen.get().findViewById(R.id.lvApp4);
		assertEquals("Acne", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
		rate(list, 0, 2);
		rate(list, 1, 3);
		screen.get().findViewById(R.id.save).performClick();
		leave(screen);
		assertEquals("2", one("select count(*) from NEWSYMP where VAL>0"));
		assertTrue(shows(6, R.id.symp));
		start();
		assertTrue(shows(6, R.id.symp));
		// The menu lists the rated symptoms with one plus per star.
		assertEquals("Acne++, Backache+++", row(tapDay(6), 1, R.id.label2));

		// a rating chosen again (its row redrawn after a scroll) resets it, and the reset is saved
		pick(tapDay(6), 1);
		screen = opened(Symptoms.class);
		list = (ListView) screen.get().findViewById(R.id.lvApp4);
		rate(list, 1, 1);
		// Scrolling far down and back makes the list rebind row 1 before it is rated again.
		list.scrollListBy(5000);
		list.scrollListBy(-5000);
		rate(list, 1, 1);
		assertEquals(0, ((RatingBar) list.getChildAt(1).findViewById(R.id.ratingBar)).getRating(), 0);
		screen.get().findViewById(R.id.save).performClick();
		leave(screen);
		assertEquals("Acne++", row(tapDay(6), 1, R.id.label2));

		pick(tapDay(6), 1);
		screen = opened(Symptoms.class);
		list = (ListView) screen.get().findViewById(R.id.lvApp4);
		// The Acne rating of 2 is read back when the screen reopens.
		assertEquals(2, ((RatingBar) list.getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0);
		screen.get().findViewById(R.id.rem).performClick();
		leave(screen);
		// Remove deletes every NEWSYMP row for this day.
		assertEquals("0", one("select count(*) from NEWSYMP"));
		assertTrue(!shows(6, R.id.symp));
	}

	@Test
	public void pillsAreAddedAndTickedForTheDay() {
		start();
		pick(tapDay(14), 2);
		ActivityController<Pills> pills = opened(Pills.class);
		// add two pills through the pill list
		for (String name : new String[] { "Iron", "Folic acid" }) {
			// The edit button starts EditPill; the Pills screen is stopped while it runs, as when
			// covered.
			pills.get().findViewById(R.id.edit).performClick();
			Intent intent = shadowOf(pills.get()).getNextStartedActivity();
			pills.pause().stop();
			EditPill list = Robolectric.buildActivity(EditPill.class, intent).setup().get();
			// The catalogue's save button opens the add dialog, whose own save stores the typed
			// name.
			list.findViewById(R.id.save).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			((EditText) d.findViewById(R.id.added)).setText(name);
			d.findViewById(R.id.save).performClick();
			list.finish();
			// Restarting Pills and idling makes it reload the list with the new pill.
			pills.restart().start().resume();
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		ListView list = (ListView) pills.get().findViewById(R.id.lvApp4);
		assertEquals(2, list.getAdapter().getCount());
		// Folic acid is row 0, ahead of Iron, although it was added second.
		assertEquals("Folic acid", ((TextView) list.getChildAt(0).findViewById(R.id.tvDescr)).getText().toString());
		// Ticking the box and tapping the row both mark a pill taken; each gives one PILL row with
		// VAL 1.
		list.getChildAt(0).findViewById(R.id.cbBox).performClick();
		list.getChildAt(1).performClick();
		pills.get().findViewById(R.id.close).performClick();
		leave(pills);
		assertEquals("2", one("select count(*) from PILL where VAL=1"));
		assertTrue(shows(14, R.id.pill));
		start();
		assertTrue(shows(14, R.id.pill));
		// The menu joins the taken pills' names with ", ".
		assertEquals("Folic acid, Iron", row(tapDay(14), 2, R.id.label2));

		// un-ticking both leaves the day without a pill mark
		pick(tapDay(14), 2);
		pills = opened(Pills.class);
		list = (ListView) pills.get().findViewById(R.id.lvApp4);
		assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cbBox)).isChecked());
		// Tapping the ticked rows again unticks them, leaving no PILL row with VAL 1.
		list.getChildAt(0).performClick();
		list.getChildAt(1).performClick();
		pills.get().findViewById(R.id.close).performClick();
		leave(pills);
		assertEquals("0", one("select count(*) from PILL where VAL=1"));
		assertTrue(!shows(14, R.id.pill));
	}
}
