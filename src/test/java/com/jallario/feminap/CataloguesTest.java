/*
 * Robolectric tests for the symptom and pill catalogues reached from a day's Symptoms and Pills
 * screens, reusing CalendarPageTest to start the app and open those screens. edit() stops the day
 * screen, lets the catalogue run a set of changes, closes it, then restarts the day screen so it
 * rereads its list. change() drives the catalogue's add or edit dialog. Checks compare the names
 * listed before and after, and count the NEWSYMP and PILL rows left behind.
 */
package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The symptom catalogue (Sprsymp) and the pill catalogue (EditPill), opened from the day's lists. */
@RunWith(RobolectricTestRunner.class)
public class CataloguesTest {

	/** The names a list shows, read from its rows' text view. */
	static List<String> names(Activity screen, int text) {
		ListView list = (ListView) screen.findViewById(R.id.lvApp4);
		List<String> names = new ArrayList<>();
		// Each row is built fresh from the adapter, so rows that are off screen are read too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(text)).getText().toString());
		}
		return names;
	}

	/** Taps the catalogue row showing name, or the add button for null; types text and taps button. */
	static void change(Activity catalogue, String name, String text, int button) {
		if (name == null) {
			// With no name the catalogue's save button opens an empty add dialog.
			catalogue.findViewById(R.id.save).performClick();
		} else {
			ListView list = (ListView) catalogue.findViewById(R.id.lvApp4);
			// A name not in the list gives -1 here, and the adapter is then asked for a row that
			// does not exist.
			int pos = names(catalogue, R.id.name).indexOf(name);
			list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		}
		Dialog d = ShadowDialog.getLatestDialog();
		EditText field = (EditText) d.findViewById(R.id.added);
		// The dialog comes filled with the tapped name, or empty when adding.
		assertEquals(name == null ? "" : name, field.getText().toString());
		// Null leaves the field as filled, for deleting or closing unchanged.
		if (text != null) field.setText(text);
		d.findViewById(button).performClick();
	}

	/** Opens the catalogue from a day's list through the given view, runs the changes, goes back. */
	static void edit(ActivityController<?> day, int open, Class<? extends Activity> type, java.util.function.Consumer<Activity> changes) {
		day.get().findViewById(open).performClick();
		Intent intent = shadowOf(day.get()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The day screen is paused and stopped first, as when the catalogue covers it.
		day.pause().stop();
		ActivityController<? extends Activity> catalogue = Robolectric.buildActivity(type, intent).setup();
		changes.accept(catalogue.get());
		catalogue.get().findViewById(R.id.close).performClick();
		// Passes only when the close button finished the catalogue.
		CalendarPageTest.leave(catalogue);
		// Restarting the day screen and idling lets it reload from the database before the caller
		// reads it.
		day.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void symptomCatalogueAddsRenamesAndDeletesForTheDaysList() {
		// An instance is needed because opened() reads the activity that start() stored.
		CalendarPageTest page = new CalendarPageTest();
		page.start();
		// The rating's DAT is one millisecond past midnight of the 6th, still within that day.
		CalendarPageTest.insert("NEWSYMP", "IDSPR", 1L, "DAT", CalendarPageTest.day(6) + 1, "VAL", 2L); // Acne ++
		CalendarPageTest.pick(CalendarPageTest.tapDay(6), 1);
		ActivityController<Symptoms> symptoms = page.opened(Symptoms.class);
		List<String> before = names(symptoms.get(), R.id.text1);
		assertEquals(List.of("Acne", "Backache", "Bloating"), before.subList(0, 3));

		edit(symptoms, R.id.idlist, Sprsymp.class, list -> {
			assertEquals(before, names(list, R.id.name));
			change(list, null, "Migraine", R.id.save);
			change(list, "Backache", "Back pain", R.id.save);
			change(list, "Acne", null, R.id.rem);
			// Closing the dialog drops the typed change, so Bloating keeps its name.
			change(list, "Bloating", "changed", R.id.close);
		});
		// The expected list follows from the first list: Acne removed, Backache renamed, Migraine
		// added, then sorted by name.
		List<String> after = new ArrayList<>(before);
		after.remove("Acne");
		after.set(after.indexOf("Backache"), "Back pain");
		after.add("Migraine");
		after.sort(null);
		assertEquals(after, names(symptoms.get(), R.id.text1));
		// the deleted symptom's ratings went with it
		assertEquals("0", CalendarPageTest.one("select count(*) from NEWSYMP"));
	}

	@Test
	public void pillCatalogueAddsRenamesAndDeletesForTheDaysList() {
		CalendarPageTest page = new CalendarPageTest();
		page.start();
		CalendarPageTest.pick(CalendarPageTest.tapDay(14), 2);
		ActivityController<Pills> pills = page.opened(Pills.class);
		assertEquals(List.of(), names(pills.get(), R.id.tvDescr));

		edit(pills, R.id.edit, EditPill.class, list -> {
			assertEquals("Pills", ((TextView) list.findViewById(R.id.iddiary)).getText().toString());
			change(list, null, "Iron", R.id.save);
			change(list, null, "Zinc", R.id.save);
			// Close drops Folic acid, so only the two saved pills remain.
			change(list, null, "Folic acid", R.id.close);
			assertEquals(List.of("Iron", "Zinc"), names(list, R.id.name));
		});
		assertEquals(List.of("Iron", "Zinc"), names(pills.get(), R.id.tvDescr));
		// Zinc taken that day, then the catalogue renames Iron and deletes Zinc
		((ListView) pills.get().findViewById(R.id.lvApp4)).getAdapter().getView(1, null, null).findViewById(R.id.cbBox).performClick();
		assertEquals("1", CalendarPageTest.one("select count(*) from PILL where VAL=1"));

		edit(pills, R.id.edit, EditPill.class, list -> {
			change(list, "Iron", "Iron 50 mg", R.id.save);
			change(list, "Zinc", null, R.id.rem);
		});
		assertEquals(List.of("Iron 50 mg"), names(pills.get(), R.id.tvDescr));
		// Deleting Zinc also deleted its taken mark, leaving no PILL rows.
		assertEquals("0", CalendarPageTest.one("select count(*) from PILL"));
	}
}
