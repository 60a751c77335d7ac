/*
 * Robolectric tests that drive the temperature screens only through their views, then check the
 * stored FISHKI rows, the plotted points and the list rows. The static helpers set up state:
 * daysAgo gives local midnights, cycle inserts PERIOD rows, addReading walks the add dialog and
 * its date picker, readings takes the chart's series at index 2 and row renders one list row. Each
 * reading test seeds at least one cycle first, because with none the screen opened from menu tile
 * 1 is expected to close with a message. Chart x values are days of the cycle counted from 1, so
 * they depend on how far each reading lies from the cycle start.
 */
package com.jallario.feminap;

import static com.jallario.feminap.MenuScreens.chart;
import static com.jallario.feminap.MenuScreens.click;
import static com.jallario.feminap.MenuScreens.dialog;
import static com.jallario.feminap.MenuScreens.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

/** Temperature (menu tile 1, BT): chart per cycle, previous / next, add, list with edit and reset. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureScreensTest {

	/**
	 * Local midnight a given number of days before today. The day of month can go to zero or
	 * below, which the lenient Calendar rolls back into earlier months, so daysAgo(10) on the 5th
	 * lands in the month before.
	 */
	static long daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - days, 0, 0, 0);
		// set(...) keeps the milliseconds of the current time, so they are cleared here to make
		// two calls for the same day give equal values.
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Inserts a cycle with only a start time. The first test expects the screen to open on the
	 * cycle with the later START.
	 */
	static void cycle(long start) {
		ContentValues v = new ContentValues();
		v.put("START", start);
		CalendarPageTest.db().insert("PERIOD", null, v);
	}

	/** Opens the add dialog, presses the step buttons, picks the day and saves. */
	static void addReading(BT bt, long day, int... steps) {
		bt.findViewById(R.id.idadd).performClick();
		Dialog d = dialog();
		for (int id : steps) {
			d.findViewById(id).performClick();
		}
		// The date field opens its own picker on top of the add dialog, so save on the add dialog
		// is clicked only after the picker's OK and the idle call.
		d.findViewById(R.id.iddate).performClick();
		DatePickerDialog picker = (DatePickerDialog) dialog();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(day);
		// Only the year, month and day of the given time reach the picker.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MenuScreens.idle();
		click(d, R.id.save);
	}

	static double[][] readings(BT bt) throws Exception {
		// Each point of this series is {day of cycle, temperature}.
		return chart((ViewGroup) bt.findViewById(R.id.graphw)).get(2);
	}

	static String row(ListView lv, int position) {
		// Builds the row view afresh from the adapter, so the text reflects the adapter's data at
		// the time of the call.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.we)).getText().toString();
	}

	@Test
	public void withoutCycleShowsTheMessageAndCloses() {
		BT bt = Robolectric.buildActivity(BT.class, MenuScreens.tile(1)).setup().get();
		// With no PERIOD row the screen is expected to show this toast and finish at once.
		assertEquals("Please crerate cycle", ShadowToast.getTextOfLatestToast());
		assertTrue(bt.isFinishing());
	}

	@Test
	public void readingsAreChartedPerCycleListedEditedAndReset() throws Exception {
		cycle(daysAgo(40));
		cycle(daysAgo(10));
		BT bt = Robolectric.buildActivity(BT.class, MenuScreens.tile(1)).setup().get();
		TextView title = (TextView) bt.findViewById(R.id.title);
		// Of the two cycles, the title shows the start of the newer one, from ten days ago.
		assertEquals(DateFormat.format("dd MMMM yyyy", daysAgo(10)).toString(), title.getText().toString());

		// 36.6 +0.1 +0.1 -0.1 on the cycle's 4th day; 36.6 +1 -1 -0.1 on its 9th.
		addReading(bt, daysAgo(7), R.id.upButton2, R.id.upButton2, R.id.downButton2);
		addReading(bt, daysAgo(2), R.id.upButton, R.id.downButton, R.id.downButton2);
		// While the unit is Celsius, both readings are stored with BMT2 equal to 1.
		assertEquals(Arrays.asList("36.7|1", "36.5|1"), rows("SELECT BMT, BMT2 FROM FISHKI ORDER BY DAT"));
		double[][] points = readings(bt);
		// Day of cycle is the days from cycle start to reading plus one: 10 - 7 + 1 = 4 here, and
		// 10 - 2 + 1 = 9 for the second point.
		assertArrayEquals(new double[] {4, 36.7}, points[0], 1e-9);
		assertArrayEquals(new double[] {9, 36.5}, points[1], 1e-9);

		// The previous cycle has no readings; next comes back.
		bt.findViewById(R.id.previous).performClick();
		assertEquals(DateFormat.format("dd MMMM yyyy", daysAgo(40)).toString(), title.getText().toString());
		// An empty cycle still yields at least one point, with temperature 0, rather than an empty
		// series.
		assertEquals(0, readings(bt)[0][1], 0);
		bt.findViewById(R.id.next).performClick();
		assertEquals(2, readings(bt).length);

		// The list, oldest first: edit the first reading up by 0.1, reset the second.
		bt.findViewById(R.id.edit).performClick();
		BTList list = MenuScreens.next(bt, BTList.class);
		ListView lv = (ListView) list.findViewById(R.id.lvSimple);
		assertEquals("36.7 Celsius", row(lv, 0));
		assertEquals("36.5 Celsius", row(lv, 1));
		// Position 0 is the oldest reading, the one from seven days ago.
		lv.performItemClick(null, 0, 0);
		Dialog edit = dialog();
		edit.findViewById(R.id.upButton2).performClick();
		assertEquals("36.8", ((EditText) edit.findViewById(R.id.numberEditText)).getText().toString());
		click(edit, R.id.save);
		assertEquals("36.8 Celsius", row(lv, 0));
		lv.performItemClick(null, 1, 1);
		// rem opens a confirmation dialog, and the save button of that second dialog performs the
		// reset.
		click(dialog(), R.id.rem);
		click(dialog(), R.id.save);
		assertEquals(1, lv.getAdapter().getCount());
		// A reset keeps the row in FISHKI with both columns set to 0, yet the list no longer shows
		// it.
		assertEquals(Arrays.asList("36.8|1", "0|0"), rows("SELECT BMT, BMT2 FROM FISHKI ORDER BY DAT"));

		// Closing the list goes back to the chart, which shows what is left.
		list.findViewById(R.id.close).performClick();
		bt = MenuScreens.next(list, BT.class);
		// The chart built after closing the list plots only the edited reading, still on day 4.
		assertEquals(1, readings(bt).length);
		assertArrayEquals(new double[] {4, 36.8}, readings(bt)[0], 1e-9);
	}

	@Test
	public void fahrenheitConvertsCelsiusReadingsAndStoresItsOwn() throws Exception {
		cycle(daysAgo(10));
		BT celsius = Robolectric.buildActivity(BT.class, MenuScreens.tile(1)).setup().get();
		// Four steps of 0.1 raise the starting 36.6 to 37.0 Celsius, saved on day 10 - 8 + 1 = 3
		// of the cycle.
		addReading(celsius, daysAgo(8), R.id.upButton2, R.id.upButton2, R.id.upButton2, R.id.upButton2);
		celsius.findViewById(R.id.close).performClick();
		// The unit preference is written after the first screen closes and before the second is
		// built, and commit() writes it synchronously, so the new screen reads Fahrenheit.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("Temp", 1).commit();

		BT bt = Robolectric.buildActivity(BT.class, MenuScreens.tile(1)).setup().get();
		addReading(bt, daysAgo(5));
		// The Celsius reading is converted for the chart: 37.0 × 9 / 5 + 32 = 98.6.
		assertArrayEquals(new double[] {3, 98.6}, readings(bt)[0], 1e-9);
		// A reading added with no steps under Fahrenheit is expected to be 97.9, on day 10 - 5 + 1
		// = 6.
		assertArrayEquals(new double[] {6, 97.9}, readings(bt)[1], 1e-9);

		// Editing the Celsius reading in the Fahrenheit list stores it as Fahrenheit.
		bt.findViewById(R.id.edit).performClick();
		ListView lv = (ListView) MenuScreens.next(bt, BTList.class).findViewById(R.id.lvSimple);
		assertEquals("98.6 Fahrenheit", row(lv, 0));
		lv.performItemClick(null, 0, 0);
		Dialog edit = dialog();
		edit.findViewById(R.id.upButton2).performClick();
		click(edit, R.id.save);
		// After the edit both rows are Fahrenheit: the Celsius 37.0 became 98.6 + 0.1 = 98.7, with
		// BMT2 set to 2.
		assertEquals(Arrays.asList("98.7|2", "97.9|2"), rows("SELECT BMT, BMT2 FROM FISHKI ORDER BY DAT"));
		assertEquals("98.7 Fahrenheit", row(lv, 0));
	}
}
