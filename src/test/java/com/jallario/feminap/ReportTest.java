package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The report (menu tile 4): the days of a range with their records, and its settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	/** A day of this month (or of one that many months on) at the given second after midnight. */
	static long day(int d, int second) {
		return day(0, d, second);
	}

	static long day(int month, int d, int second) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + month, d, 0, 0, second);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static SQLiteDatabase db;

	static void insert(String table, Object... kv) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < kv.length; i += 2) v.put((String) kv[i], kv[i + 1].toString());
		db.insert(table, null, v);
	}

	/** Records as the day screens write them: FISHKI at midnight, symptoms and pills at 00:00:01. */
	static void fill() {
		db = new FeminapDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		insert("SPRPILL", "NAME", "Iron");
		insert("SPRPILL", "NAME", "Zinc");
		insert("NEWSYMP", "IDSPR", 1, "DAT", day(3, 1), "VAL", 2); // Acne ++
		insert("FISHKI", "DAT", day(3, 0), "NASTR", 0, "SEX", 0, "NOTE", "Headache");
		insert("PILL", "IDSPR", 1, "DAT", day(5, 1), "VAL", 1);
		insert("PILL", "IDSPR", 2, "DAT", day(5, 1), "VAL", 0); // not taken
		insert("FISHKI", "DAT", day(5, 0), "NASTR", 3, "SEX", 0, "NOTE", ""); // Sick
		insert("FISHKI", "DAT", day(4, 0), "NASTR", 2, "SEX", 0, "NOTE", ""); // Sad
		insert("FISHKI", "DAT", day(8, 0), "NASTR", 0, "SEX", 2, "NOTE", "");
		// the edges of the default range: the 1st of last month and the last day of this month
		insert("FISHKI", "DAT", day(-1, 1, 0), "NASTR", 1, "SEX", 0, "NOTE", "");
		insert("PILL", "IDSPR", 2, "DAT", day(1, 0, 1), "VAL", 1);
		insert("FISHKI", "DAT", day(9, 0), "NASTR", 0, "SEX", 0, "NOTE", ""); // nothing to report
		insert("FISHKI", "DAT", day(-3, 3, 0), "NASTR", 1, "SEX", 1, "NOTE", "old"); // out of range
	}

	/** The report's rows, each as the texts it shows: "day | Symptoms | Acne | + + ..." */
	static List<String> rows(Report report) {
		GridView grid = (GridView) report.findViewById(R.id.Grid);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			List<String> texts = new ArrayList<>();
			AppStart.visibleTexts(grid.getAdapter().getView(i, null, grid), texts);
			rows.add(String.join(" | ", texts).replaceAll(" +\\|", " |").trim());
		}
		return rows;
	}

	static String date(int d) {
		return date(0, d);
	}

	static String date(int month, int d) {
		return DateFormat.format("d | MMMM | yyyy", day(month, d, 0)).toString();
	}

	/** Touches a date field and sets the date picker that it opens. */
	static void pickDate(Dialog settings, int field, int d) {
		View v = settings.findViewById(field);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), d);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DateFormat.format("dd MMM yyyy", day(d, 0)).toString(), ((TextView) v).getText().toString());
	}

	static void select(Dialog settings, int spinner, int pos) {
		((Spinner) settings.findViewById(spinner)).setSelection(pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the settings dialog, lets it be changed, applies it and runs the report it starts. */
	static Report apply(Report report, java.util.function.Consumer<Dialog> change) {
		report.findViewById(R.id.idlist).performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		change.accept(settings);
		settings.findViewById(R.id.save).performClick();
		assertTrue(report.isFinishing());
		Intent next = shadowOf(report).getNextStartedActivity();
		return Robolectric.buildActivity(Report.class, next).setup().get();
	}

	@Test
	public void reportListsTheFilledDaysAndAppliesTheChosenFilters() {
		fill();
		// menu tile 4, from the app's start
		Report report = Robolectric.buildActivity(Report.class, MenuScreens.tile(4)).setup().get();

		// default: every kind, from the 1st of last month to the end of this month, newest first
		assertEquals(List.of(
				date(1, 0) + " | Pills | Zinc",
				date(8) + " | Sex | Protected sex",
				date(5) + " | Pills | Iron | Mood | Sick",
				date(4) + " | Mood | Sad",
				date(3) + " | Symptoms | Acne | + + | Headache",
				date(-1, 1) + " | Mood | Good mood"), rows(report));

		// the 3rd to the 5th, symptoms (all), only the pill Iron, only the mood Sick; no sex, no notes
		report = apply(report, s -> {
			pickDate(s, R.id.iddat1, 3);
			pickDate(s, R.id.iddat2, 5);
			select(s, R.id.Spinner2, 1);
			select(s, R.id.Spinner3, 3);
			s.findViewById(R.id.checkBox4).performClick();
			s.findViewById(R.id.checkBox).performClick();
		});
		assertEquals(List.of(
				date(5) + " | Pills | Iron | Mood | Sick",
				date(3) + " | Symptoms | Acne | + +"), rows(report));
		assertEquals(DateFormat.format("dd MMM yyyy", day(3, 0)) + " - " + DateFormat.format("dd MMM yyyy", day(5, 0)),
				((TextView) report.findViewById(R.id.title)).getText().toString());

		// the dialog reopens with those filters; only notes with "ache" now
		report = apply(report, s -> {
			assertEquals("Iron", ((Spinner) s.findViewById(R.id.Spinner2)).getSelectedItem());
			assertEquals("Sick", ((Spinner) s.findViewById(R.id.Spinner3)).getSelectedItem());
			assertTrue(!((CheckBox) s.findViewById(R.id.checkBox4)).isChecked()
					&& !s.findViewById(R.id.Spinner4).isEnabled());
			for (int box : new int[] { R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox }) {
				s.findViewById(box).performClick();
			}
			((TextView) s.findViewById(R.id.idnot)).setText("ache");
		});
		assertEquals(List.of(date(3) + " | Headache"), rows(report));

		// an empty range: the 10th to the 12th
		report = apply(report, s -> {
			pickDate(s, R.id.iddat1, 10);
			pickDate(s, R.id.iddat2, 12);
			s.findViewById(R.id.checkBox1).performClick();
			s.findViewById(R.id.checkBox3).performClick();
		});
		assertEquals(List.of(), rows(report));
	}

	@Test
	public void reopenedSettingsMapTheSymptomsAsTheyAreNamedNow() {
		fill();
		Report report = Robolectric.buildActivity(Report.class, MenuScreens.tile(4)).setup().get();
		report.findViewById(R.id.idlist).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
		// Acne renamed in the symptom catalogue: it moves from the top of the list to its end
		CataloguesTest.change(Robolectric.buildActivity(Sprsymp.class).setup().get(), "Acne", "Zits", R.id.save);
		report = apply(report, s -> {
			select(s, R.id.Spinner, 1);
			assertEquals("Backache", ((Spinner) s.findViewById(R.id.Spinner)).getSelectedItem());
		});
		// Backache was not logged, so the 3rd shows only its note
		assertEquals(date(3) + " | Headache", rows(report).get(4));
	}
}
