/*
 * Walks the Settings entries by their list position and checks what each one stores in default
 * shared preferences or in the database, or which screen or intent it starts. Positions used: 0
 * birth date, 1 cycle settings, 2 to 4 units, 5 password, 6 theme, 9 language, 10 first day of
 * week, 11 pregnancy, 12 share, 13 feedback, 14 rating. open() sets main, which the theme and
 * language tests check for finishing. open() and restart() both clear the static
 * CalendarFragment.calendarAdapter, so no adapter from an earlier start carries over. Preferences
 * persist within a test, so later steps see earlier choices.
 */
package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Settings, opened from the menu page's Settings tile, and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The MainActivity built by the latest open().
	 */
	MainActivity main;

	/** Starts the app (Lock, then MainActivity) and taps the menu page's Settings tile. */
	Settings open() {
		CalendarFragment.calendarAdapter = null;
		// Built from AppStart.throughLock(), so MainActivity starts as it does after the lock
		// screen.
		main = Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		AppStart.idle();
		GridView grid = (GridView) main.findViewById(R.id.Grid);
		// Position 8 of the menu grid is the Settings tile; a null view is enough for the click.
		grid.performItemClick(null, 8, 8);
		// The tile's started intent is built into Settings with create, start and resume.
		return Robolectric.buildActivity(Settings.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** A new start of the app, as AppStart makes it; returns the texts of its three pages. */
	static List<List<String>> restart() {
		CalendarFragment.calendarAdapter = null;
		return AppStart.start();
	}

	static Dialog entry(Settings settings, int position) {
		((ListView) settings.findViewById(R.id.lvApp4)).performItemClick(null, position, position);
		return ShadowDialog.getLatestDialog();
	}

	static void pick(Dialog dialog, int position) {
		((ListView) dialog.findViewById(R.id.lvSimple)).performItemClick(null, position, position);
	}

	/** Long-presses the Settings list; returns the rows of the menu that it opens. */
	static ListView longPress(Settings settings) {
		ListView list = (ListView) settings.findViewById(R.id.lvApp4);
		// Opens the context menu for the first row; the menu shows as an AlertDialog, and its list
		// view is returned.
		list.showContextMenuForChild(list.getChildAt(0));
		return ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
	}

	static SharedPreferences prefs() {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void birthDateIsStoredAndShownAgain() {
		Settings settings = open();
		DatePickerDialog picker = (DatePickerDialog) entry(settings, 0);
		// Months are zero-based, so 2 means March. The picker's month is stored as given in "mr".
		picker.updateDate(1991, 2, 14);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the picker's listener, which stores day "dr", month "mr" and year "yr".
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(14, prefs().getInt("dr", 0));
		assertEquals(2, prefs().getInt("mr", 0));
		assertEquals(1991, prefs().getInt("yr", 0));
		// A reopened picker starts from the stored date.
		DatePicker shown = ((DatePickerDialog) entry(settings, 0)).getDatePicker();
		assertEquals(1991, shown.getYear());
		assertEquals(2, shown.getMonth());
		assertEquals(14, shown.getDayOfMonth());
	}

	/** Weight, length and temperature units: each dialog saves its own key; Close keeps it. */
	@Test
	public void unitDialogsStoreTheirUnit() {
		Settings settings = open();
		String[] keys = {"Lb", "In", "Temp"};
		String[] second = {"lb", "in", "Fahrenheit"};
		// Entries 2, 3 and 4 store "Lb", "In" and "Temp". radiolb and radiokg are the second and
		// first options in every unit dialog, and the first option starts checked.
		for (int i = 0; i < 3; i++) {
			Dialog dialog = entry(settings, 2 + i);
			RadioButton other = (RadioButton) dialog.findViewById(R.id.radiolb);
			assertEquals(second[i], other.getText().toString());
			assertTrue(((RadioButton) dialog.findViewById(R.id.radiokg)).isChecked());
			other.performClick();
			dialog.findViewById(R.id.save).performClick();
			assertFalse(dialog.isShowing());
			// Save stores 1 for the second option.
			assertEquals(1, prefs().getInt(keys[i], 0));

			dialog = entry(settings, 2 + i);
			assertTrue(((RadioButton) dialog.findViewById(R.id.radiolb)).isChecked());
			dialog.findViewById(R.id.radiokg).performClick();
			dialog.findViewById(R.id.close).performClick();
			assertFalse(dialog.isShowing());
			// Close discards the switch back to the first option, so the stored 1 stays.
			assertEquals(1, prefs().getInt(keys[i], 0));
		}
	}

	@Test
	public void firstDayOfWeekReordersTheCalendar() {
		Settings settings = open();
		Dialog dialog = entry(settings, 10);
		// The second option of the week dialog stores "2" as a string under "WeekPref".
		dialog.findViewById(R.id.radiolb).performClick();
		dialog.findViewById(R.id.save).performClick();
		assertEquals("2", prefs().getString("WeekPref", "1"));
		// restart() returns the calendar page's texts; after this change the weekday header starts
		// on Mon (index 1) and ends on Sun (index 7).
		List<String> calendar = restart().get(0);
		assertEquals("Mon", calendar.get(1));
		assertEquals("Sun", calendar.get(7));
	}

	@Test
	public void shareFeedbackAndRating() {
		Settings settings = open();
		// Cycle settings and pregnancy (their own screens) open.
		entry(settings, 1);
		assertEquals(Setmenstr.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		entry(settings, 11);
		assertEquals(SetPregnancy.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		entry(settings, 12);
		// The share intent is wrapped in a chooser, so the test reads it from the chooser's
		// EXTRA_INTENT.
		Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(settings.getString(R.string.FeminapAwes), share.getStringExtra(Intent.EXTRA_TEXT));
		entry(settings, 13);
		Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("support@calendar-app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		Dialog rating = entry(settings, 14);
		rating.findViewById(R.id.close).performClick();
		assertFalse(rating.isShowing());
		// Closing the rating dialog starts nothing.
		assertNull(shadowOf(settings).getNextStartedActivity());
		rating = entry(settings, 14);
		rating.findViewById(R.id.save).performClick();
		assertFalse(rating.isShowing());
		assertEquals("market://details?id=com.jallario.feminap",
				shadowOf(settings).getNextStartedActivity().getData().toString());
	}

	@Test
	public void passwordIsSetAndLockAsksForIt() {
		Settings settings = open();
		entry(settings, 5);
		Password password = Robolectric.buildActivity(Password.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		((EditText) password.findViewById(R.id.editText1)).setText("lily7");
		((EditText) password.findViewById(R.id.editText2)).setText("lily8");
		((EditText) password.findViewById(R.id.editText3)).setText("eva@example.org");
		password.findViewById(R.id.save).performClick();
		// The two password fields differ, so nothing is saved.
		assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
		((EditText) password.findViewById(R.id.editText2)).setText("lily7");
		((EditText) password.findViewById(R.id.editText3)).setText("");
		password.findViewById(R.id.save).performClick();
		// With the mail field empty, no password is stored.
		assertEquals("", prefs().getString("myPass", ""));
		((EditText) password.findViewById(R.id.editText3)).setText("eva@example.org");
		password.findViewById(R.id.save).performClick();
		// Once the passwords match and a mail address is given, both are stored and the screen
		// finishes.
		assertTrue(password.isFinishing());
		assertEquals("lily7", prefs().getString("myPass", ""));
		assertEquals("eva@example.org", prefs().getString("myEmail", ""));

		// The next start: Lock stays until the password is given.
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();
		// With a password stored, the lock screen does not move on by itself.
		assertNull(shadowOf(lock).getNextStartedActivity());
		((EditText) lock.findViewById(R.id.editText1)).setText("lily8");
		lock.findViewById(R.id.sign).performClick();
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		((EditText) lock.findViewById(R.id.editText1)).setText("lily7");
		lock.findViewById(R.id.sign).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
	}

	static int accent(android.content.Context context) {
		TypedValue value = new TypedValue();
		// Resolves the theme's colorAccent; for a colour attribute, data holds the ARGB value.
		context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
		return value.data;
	}

	static int color(int id) {
		// The colour resource is read as a string and parsed into an ARGB int.
		return Color.parseColor(RuntimeEnvironment.getApplication().getString(id));
	}

	@Test
	public void themeAppliesAfterTheRestart() {
		Settings settings = open();
		MainActivity old = main;
		Dialog dialog = entry(settings, 6);
		// Theme row 2 stores 2 under "ch", and its accent is the c3_1 colour: row n maps to colour
		// set n+1.
		pick(dialog, 2);
		assertEquals(2, prefs().getInt("ch", 0));
		// Both MainActivity and Settings finish. Settings then starts itself again, and the old
		// MainActivity starts a new MainActivity.
		assertTrue(old.isFinishing() && settings.isFinishing());
		// Settings starts itself anew, after MainActivity's restart.
		Settings again = Robolectric.buildActivity(Settings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals(color(R.color.c3_1), accent(again));
		Intent restarted = shadowOf(old).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restarted.getComponent().getClassName());
		assertEquals(color(R.color.c3_1), accent(Robolectric.buildActivity(MainActivity.class, restarted).setup().get()));
	}

	static void touch(View view) {
		// Sends only ACTION_DOWN at (1,1), with no UP, and the swatch already reacts to it.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** SelectColor, from a long press in the theme dialog: its rows store the same themes. */
	@Test
	public void selectColorStoresTheThemeAndShowsPickedColours() {
		Settings settings = open();
		ListView rows = (ListView) entry(settings, 6).findViewById(R.id.lvSimple);
		// Long-pressing the first theme row starts SelectColor.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		SelectColor select = Robolectric.buildActivity(SelectColor.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		touch(select.findViewById(R.id.c4));
		// Touching c4 stores 3 and c2 stores 1: the stored value is the swatch number minus one.
		// The touched swatch turns dark grey, and the header takes that set's first colour.
		assertEquals(3, prefs().getInt("ch", 0));
		assertEquals(Color.DKGRAY, ((ColorDrawable) select.findViewById(R.id.c4).getBackground()).getColor());
		assertEquals(color(R.color.c4_1), ((ColorDrawable) select.findViewById(R.id.header).getBackground()).getColor());
		touch(select.findViewById(R.id.c2));
		assertEquals(1, prefs().getInt("ch", 0));
		assertEquals(color(R.color.c2_1), ((ColorDrawable) select.findViewById(R.id.header).getBackground()).getColor());
		// A fresh MainActivity already uses the theme stored here.
		assertEquals(color(R.color.c2_1), accent(Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup().get()));

		ListView list = (ListView) select.findViewById(R.id.lvSimple);
		list.performItemClick(null, 0, 0);
		Dialog picker = ShadowDialog.getLatestDialog();
		// The first swatch is the colour the row shows (c2_2); the second a preset (0xFFF44336).
		List<View> swatches = new ArrayList<>();
		leaves(picker.getWindow().getDecorView(), swatches);
		// The second clickable leaf is the preset swatch; clicking it shows its components in a
		// toast.
		swatches.get(1).performClick();
		assertEquals("R: 244 B: 54 G: 67", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Depth first, in child order: it keeps only views that are not groups and have a click
	 * listener, so the swatches come out in layout order.
	 */
	static void leaves(View view, List<View> out) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) leaves(((ViewGroup) view).getChildAt(i), out);
		} else if (view.hasOnClickListeners()) {
			out.add(view);
		}
	}

	static List<String> names(String table) {
		SQLiteDatabase db = new FeminapDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// Ordering by id lists names in insertion order, so a fixed index keeps pointing at the
		// same row.
		Cursor cursor = db.rawQuery("SELECT NAME FROM " + table + " ORDER BY id", null);
		List<String> names = new ArrayList<>();
		while (cursor.moveToNext()) names.add(cursor.getString(0));
		cursor.close();
		db.close();
		return names;
	}

	@Test
	public void languageSwitchesTextsAndStoredNames() {
		Settings settings = open();
		MainActivity old = main;
		Dialog dialog = entry(settings, 9);
		// Language row 3 stores "de"; the stored symptom and reminder names are renamed, and
		// MainActivity finishes.
		pick(dialog, 3);
		assertEquals("de", prefs().getString("CurrLang", ""));
		assertTrue(old.isFinishing());
		assertEquals("Akne", names("SPRSYMP").get(0));
		assertEquals("Reizbarkeit", names("SPRSYMP").get(14));
		// The reminder names follow id order, not the alphabetical order shown on the reminders
		// screen.
		assertEquals("[Temperatur messen, Kegel-Übungen machen, Pille nehmen, Kegel-Übungen machen]", names("NOTIFICATION").toString());
		Settings again = Robolectric.buildActivity(Settings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals("Einstellungen", ((TextView) again.findViewById(R.id.title)).getText().toString());

		// Português from the list's long-press menu, which offers the languages once the language
		// entry was tapped: it has no strings of its own, so the default ones stand.
		entry(again, 9).dismiss();
		// In the long-press menu, Português is at index 5. With no strings of its own, the default
		// English names come back.
		longPress(again).performItemClick(null, 5, 5);
		assertEquals("pt", prefs().getString("CurrLang", ""));
		assertEquals("Acne", names("SPRSYMP").get(0));
		again = Robolectric.buildActivity(Settings.class, shadowOf(again).getNextStartedActivity()).setup().get();
		assertEquals("Settings", ((TextView) again.findViewById(R.id.title)).getText().toString());

		// To Russian: the names are renamed from the language in use.
		pick(entry(again, 9), 5);
		assertEquals("Акне", names("SPRSYMP").get(0));
		assertEquals("Измерить температуру", names("NOTIFICATION").get(0));

		// A new start, from the device's own language, comes back in Russian.
		RuntimeEnvironment.setQualifiers("en");
		List<List<String>> pages = restart();
		assertTrue(pages.get(0).contains("Пн"));
		assertTrue(pages.get(1).contains("Создать цикл"));
		assertTrue(pages.get(2).contains("Настройки"));
	}
}
