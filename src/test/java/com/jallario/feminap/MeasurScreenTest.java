/*
 * Tests the measurements screen opened from tile position 2. An entry is added through a dialog
 * whose date button opens a DatePickerDialog set to a January day of the current year, then the
 * waist, chest and hip fields are filled and saved. Rows are read back by rendering the list
 * adapter's views, and the MEASUR table is queried directly through MenuScreens.rows. The first
 * test covers ordering, editing, deleting and closing. The second sets the "In" preference to 1
 * and checks that inches are stored as centimetres but shown as typed.
 */
package com.jallario.feminap;

import static com.jallario.feminap.MenuScreens.click;
import static com.jallario.feminap.MenuScreens.dialog;
import static com.jallario.feminap.MenuScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

/** Measurements (menu tile 2, Measur): list, add, edit, delete and close, in cm or inches. */
@RunWith(RobolectricTestRunner.class)
public class MeasurScreenTest {

	/**
	 * Sets the three fields as given; an empty string is passed through unchanged.
	 */
	static void fill(Dialog d, String waist, String chest, String hip) {
		((EditText) d.findViewById(R.id.vweist)).setText(waist);
		((EditText) d.findViewById(R.id.vchest)).setText(chest);
		((EditText) d.findViewById(R.id.vhip)).setText(hip);
	}

	/** Adds a measurement on the given day of this year's January. */
	static void add(Measur measur, int day, String waist, String chest, String hip) {
		measur.findViewById(R.id.idadd).performClick();
		Dialog d = dialog();
		// The picker opens on top of the add dialog, so d is held before dialog() returns the
		// picker.
		d.findViewById(R.id.date).performClick();
		DatePickerDialog picker = (DatePickerDialog) dialog();
		picker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.JANUARY, day);
		// Confirming and idling applies the chosen date to the add dialog before the fields are
		// filled and saved.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MenuScreens.idle();
		fill(d, waist, chest, hip);
		click(d, R.id.save);
	}

	static String row(ListView lv, int position) {
		// Asks the adapter for a new view at the position with no view to reuse, so the row
		// reflects the adapter's current data.
		View row = lv.getAdapter().getView(position, null, lv);
		StringBuilder text = new StringBuilder();
		for (int id : new int[] {R.id.dat, R.id.weist, R.id.chest, R.id.hip}) {
			// Joins the date and the three values with "|", with none after the hip.
			text.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.hip ? "" : "|");
		}
		return text.toString();
	}

	@Test
	public void addEditDeleteAndClose() {
		Measur measur = Robolectric.buildActivity(Measur.class, MenuScreens.tile(2)).setup().get();
		ListView lv = (ListView) measur.findViewById(R.id.lvApp4);
		add(measur, 5, "70", "90", "96");
		add(measur, 20, "69.5", "89", "95");
		String year = "" + Calendar.getInstance().get(Calendar.YEAR);
		// Newest first: the 20th sits at position 0 and the 5th at 1, each value shown with one
		// decimal and its unit.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("20 Jan " + year + "|69.5 cm|89.0 cm|95.0 cm", row(lv, 0));
		assertEquals("05 Jan " + year + "|70.0 cm|90.0 cm|96.0 cm", row(lv, 1));

		// Edit the newest: the dialog shows its values; the waist becomes 68.
		lv.performItemClick(null, 0, 0);
		// Clicking an item opens the edit dialog with the entry's values filled in.
		Dialog edit = dialog();
		assertEquals("69.5", ((EditText) edit.findViewById(R.id.vweist)).getText().toString());
		((EditText) edit.findViewById(R.id.vweist)).setText("68");
		click(edit, R.id.save);
		// The list shows the edit without the screen being restarted.
		assertEquals("20 Jan " + year + "|68.0 cm|89.0 cm|95.0 cm", row(lv, 0));
		// Ordered by DAT, the table lists the older row first, the reverse of the list. printf
		// fixes one decimal so the stored numbers compare as text.
		assertEquals(Arrays.asList("70.0|90.0|96.0", "68.0|89.0|95.0"),
				rows("SELECT printf('%.1f|%.1f|%.1f', WEIST, CHEIST, HIP) FROM MEASUR ORDER BY DAT"));

		// Delete the older one.
		lv.performItemClick(null, 1, 1);
		// The rem button in the item dialog deletes that entry.
		click(dialog(), R.id.rem);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals(Arrays.asList("68.0|89.0|95.0"), rows("SELECT printf('%.1f|%.1f|%.1f', WEIST, CHEIST, HIP) FROM MEASUR"));

		measur.findViewById(R.id.close).performClick();
		assertTrue(measur.isFinishing());
	}

	@Test
	public void inchesAreStoredAsCentimetres() {
		// Set before the activity starts, so the screen works in inches from creation.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("In", 1).commit();
		Measur measur = Robolectric.buildActivity(Measur.class, MenuScreens.tile(2)).setup().get();
		add(measur, 3, "10", "20", "30");
		String[] cm = rows("SELECT WEIST, CHEIST, HIP FROM MEASUR").get(0).split("\\|");
		// Each stored value is 2.538 times the typed inches, within 0.01, for example 10 → 25.38.
		assertEquals(25.38, Double.parseDouble(cm[0]), 0.01);
		assertEquals(50.76, Double.parseDouble(cm[1]), 0.01);
		assertEquals(76.14, Double.parseDouble(cm[2]), 0.01);
		ListView lv = (ListView) measur.findViewById(R.id.lvApp4);
		// The list converts back and shows the typed values in inches.
		assertTrue(row(lv, 0).endsWith("|10.0 in|20.0 in|30.0 in"));

		// A field left empty is stored empty, as in centimetres, on adding and on editing.
		add(measur, 4, "12", "", "30");
		// The empty chest field shows as 0.0 in.
		assertTrue(row(lv, 0).endsWith("|12.0 in|0.0 in|30.0 in"));
		lv.performItemClick(null, 0, 0);
		Dialog edit = dialog();
		((EditText) edit.findViewById(R.id.vhip)).setText("");
		click(edit, R.id.save);
		// Clearing the hip on edit also shows 0.0 in.
		assertTrue(row(lv, 0).endsWith("|12.0 in|0.0 in|0.0 in"));
	}
}
