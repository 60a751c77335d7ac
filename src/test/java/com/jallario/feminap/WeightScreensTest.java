/*
 * Robolectric tests of the weight screens, driven through their views, with results checked in the
 * WEIGHT table, the chart's first series and the list rows. The add helper sets the add dialog's
 * date picker to a day of the current month, fills the text field and saves. midnight gives the
 * matching time, so chart x values, which are in milliseconds, can be compared. One test runs in
 * kilograms through add, chart, month paging, list, edit and delete. The other sets the pound
 * preference first and checks that values are stored in kilograms while the chart, year view, list
 * and date-range filter show pounds.
 */
package com.jallario.feminap;

import static com.jallario.feminap.MenuScreens.chart;
import static com.jallario.feminap.MenuScreens.click;
import static com.jallario.feminap.MenuScreens.dialog;
import static com.jallario.feminap.MenuScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Weight (menu tile 0): chart by month or year, add, list with date range, edit and delete, in kg or lb. */
@RunWith(RobolectricTestRunner.class)
public class WeightScreensTest {

	/** Adds a weight through the add dialog on the given day of this month. */
	static void add(Weight weight, int day, String value) {
		// Days are taken in the current month, so every added entry falls in the month the chart
		// is expected to open on.
		weight.findViewById(R.id.idadd).performClick();
		Dialog d = dialog();
		Calendar now = Calendar.getInstance();
		((DatePicker) d.findViewById(R.id.datePicker1)).updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), day);
		((EditText) d.findViewById(R.id.textadd)).setText(value);
		click(d, R.id.save);
	}

	static long midnight(int day) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), day, 0, 0, 0);
		// Calendar.set keeps the milliseconds of the current time; dividing by 1000 and
		// multiplying back drops them, so 12:00:00.734 becomes 12:00:00.000.
		return c.getTimeInMillis() / 1000 * 1000;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void addListEditAndDeleteWeights() throws Exception {
		Weight weight = Robolectric.buildActivity(Weight.class, MenuScreens.tile(0)).setup().get();
		add(weight, 3, "60.5");
		add(weight, 10, "61.2");
		add(weight, 5, ""); // an empty weight saves nothing
		assertEquals(Arrays.asList("60.5", "61.2"), rows("SELECT W FROM WEIGHT ORDER BY DAT"));

		double[][] points = chart((ViewGroup) weight.findViewById(R.id.graphw)).get(0);
		assertEquals(2, points.length);
		// The chart x is also cut to whole seconds before comparing, so stray milliseconds on
		// either side do not matter.
		assertEquals(midnight(3), (long) points[0][0] / 1000 * 1000);
		assertEquals(60.5, points[0][1], 1e-9);
		assertEquals(midnight(10), (long) points[1][0] / 1000 * 1000);
		assertEquals(61.2, points[1][1], 1e-9);
		// The month before is empty; next comes back.
		weight.findViewById(R.id.previous).performClick();
		// No entry lies in the previous month, so the series holds no points at all.
		assertEquals(0, chart((ViewGroup) weight.findViewById(R.id.graphw)).get(0).length);
		weight.findViewById(R.id.next).performClick();
		assertEquals(2, chart((ViewGroup) weight.findViewById(R.id.graphw)).get(0).length);

		// The list: newest first, with the change from the weight before.
		weight.findViewById(R.id.edit).performClick();
		ListWei list = MenuScreens.next(weight, ListWei.class);
		ListView lv = (ListView) list.findViewById(R.id.lvSimple);
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("61.2 kg", text(row, R.id.we));
		// The change is worked out against the entry before it in time: 61.2 - 60.5 = +0.7, with
		// its sign and the unit shown.
		assertEquals("+0.7 kg", text(row, R.id.x));

		// Edit the newest entry to 59.9: it becomes a loss.
		lv.performItemClick(null, 0, 0);
		Dialog edit = dialog();
		// The edit dialog opens with the stored value already filled in.
		assertEquals("61.2", ((EditText) edit.findViewById(R.id.textadd)).getText().toString());
		((EditText) edit.findViewById(R.id.textadd)).setText("59.9");
		click(edit, R.id.save);
		assertEquals(Arrays.asList("60.5", "59.9"), rows("SELECT W FROM WEIGHT ORDER BY DAT"));
		row = lv.getAdapter().getView(0, null, lv);
		assertEquals("59.9 kg", text(row, R.id.we));
		// After the edit, the same row reads 59.9 - 60.5 = -0.6.
		assertEquals("-0.6 kg", text(row, R.id.x));

		// Delete the older one, after the confirmation.
		lv.performItemClick(null, 1, 1);
		// rem only opens a confirmation dialog; the entry is deleted when that dialog's save is
		// clicked.
		click(dialog(), R.id.rem);
		Dialog confirm = dialog();
		assertTrue(confirm.isShowing());
		click(confirm, R.id.save);
		// Unlike the temperature reset, deleting removes the row from WEIGHT.
		assertEquals(Arrays.asList("59.9"), rows("SELECT W FROM WEIGHT"));
		assertEquals(1, lv.getAdapter().getCount());
	}

	@Test
	public void poundsAreStoredAsKilogramsAndShownAsPounds() throws Exception {
		// The preference has to be in place before the screen is built on the next line.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("Lb", 1).commit();
		Weight weight = Robolectric.buildActivity(Weight.class, MenuScreens.tile(0)).setup().get();
		add(weight, 2, "110");
		add(weight, 4, "121");
		List<String> kg = rows("SELECT W FROM WEIGHT ORDER BY DAT");
		// Pounds are converted with a factor of 0.454 before storing: 110 × 0.454 = 49.94 kg and
		// 121 × 0.454 = 54.934 kg.
		assertEquals(49.94, Double.parseDouble(kg.get(0)), 1e-4);
		assertEquals(54.934, Double.parseDouble(kg.get(1)), 1e-4);
		double[][] points = chart((ViewGroup) weight.findViewById(R.id.graphw)).get(0);
		// The chart converts back to pounds: 49.94 / 0.454 = 110.
		assertEquals(110.0, points[0][1], 1e-9);
		assertEquals(121.0, points[1][1], 1e-9);

		// The year view: the month's last weight at the month's number.
		((Spinner) weight.findViewById(R.id.Spinner)).setSelection(1);
		// idle runs after the selection change and before the chart is read again.
		MenuScreens.idle();
		points = chart((ViewGroup) weight.findViewById(R.id.graphw)).get(0);
		assertEquals(1, points.length);
		// Months on this axis count from 1, while Calendar.MONTH counts from 0, hence the + 1.
		assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, points[0][0], 0);
		assertEquals(121.0, points[0][1], 1e-9);

		weight.findViewById(R.id.edit).performClick();
		ListWei list = MenuScreens.next(weight, ListWei.class);
		ListView lv = (ListView) list.findViewById(R.id.lvSimple);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("121.0 lb", text(row, R.id.we));
		// The change is shown in pounds as well: 121 - 110 = +11.0.
		assertEquals("+11.0 lb", text(row, R.id.x));

		// A date range from the 3rd leaves out the weight of the 2nd.
		list.findViewById(R.id.filter).performClick();
		Dialog range = dialog();
		// The start-date field is triggered with a touch-down event, not a click.
		range.findViewById(R.id.iddat1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		DatePickerDialog picker = (DatePickerDialog) dialog();
		Calendar now = Calendar.getInstance();
		picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MenuScreens.idle();
		click(range, R.id.save);
		// With the range starting on the 3rd, only the entry from the 4th is left.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("121.0 lb", text(lv.getAdapter().getView(0, null, lv), R.id.we));
	}
}
