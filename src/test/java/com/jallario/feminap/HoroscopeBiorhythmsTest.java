/*
 * Checks the horoscope tile and the biorhythm screens against a birth date written straight into
 * preferences as yr, mr and dr, with mr zero-based. The horoscope test taps position 6 and reads
 * the ACTION_VIEW intent, whose last path segment is the sign, for dates on both sides of sign
 * edges. The biorhythm tests recompute each cycle as the sine of days since birth over a 23, 28 or
 * 33 day period. They compare it with the screen's labels and with the chart points that
 * MenuScreens.chart reads. The last test pins the default time zone so that the span from birth to
 * today crosses a summer-time change.
 */
package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Horoscope (menu tile 6) and biorhythms (tile 7, Bioritm with BioInfo), from the stored birth date. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeBiorhythmsTest {

	/**
	 * commit writes synchronously, so the next tap or activity already sees the new date.
	 */
	static void birth(int year, int month, int day) {
		SettingsTest.prefs().edit().putInt("yr", year).putInt("mr", month).putInt("dr", day).commit();
	}

	@Test
	public void horoscopeOpensTheLinkOfTheBirthSign() {
		// The same grid is used for every tap below, so the tile handler reads the birth date anew
		// on each tap.
		GridView grid = MenuScreens.menu();
		// The date of birth picked at the first run (15 May) gives taurus.
		Intent intent = MenuScreens.tap(grid, 6);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://horoscope.example/daily/taurus", intent.getDataString());
		// Months are stored zero-based; the edges of the signs and the year's end.
		Object[][] cases = {{2, 21, "aries"}, {3, 19, "aries"}, {3, 20, "taurus"}, {11, 21, "sagittarius"},
				{11, 22, "capricorn"}, {0, 5, "capricorn"}, {0, 20, "aquarius"}, {1, 19, "pisces"}};
		// Each case is {zero-based month, day, sign}. {3, 19} is 19 April, the last aries day, and
		// {3, 20} is the first taurus day. {11, 21} and {11, 22} straddle the
		// sagittarius–capricorn edge in December, and {0, 5} has capricorn run on past the new
		// year.
		for (Object[] c : cases) {
			birth(1990, (Integer) c[0], (Integer) c[1]);
			assertEquals("https://horoscope.example/daily/" + c[2], MenuScreens.tap(grid, 6).getDataString());
		}
	}

	/**
	 * Rounds sin(2π·days/period)·100 to a whole percent. For 1000 days and period 23, 1000 mod 23
	 * is 11, and sin(2π·11/23) ≈ 0.136, which gives "14%".
	 */
	static String percent(int days, int period) {
		return Math.round(Math.sin(2 * Math.PI * days / period) * 100) + "%";
	}

	@Test
	public void biorhythmsFromTheBirthDate() throws Exception {
		Calendar today = Calendar.getInstance();
		// Sets hour, minute and second to zero but leaves the milliseconds. Because born is a
		// clone, the stray milliseconds cancel in the difference.
		today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		Calendar born = (Calendar) today.clone();
		born.add(Calendar.DAY_OF_MONTH, -1000);
		birth(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
		// Whole days by integer division of the millisecond span by 86,400,000.
		int days = (int) ((today.getTimeInMillis() - born.getTimeInMillis()) / 86400000L);

		Bioritm bio = Robolectric.buildActivity(Bioritm.class, MenuScreens.tile(7)).setup().get();
		TextView fiz = (TextView) bio.findViewById(R.id.fiz);
		// The cycle name and the percent are joined without a space.
		assertEquals("Physical:" + percent(days, 23), fiz.getText().toString());
		assertEquals("Emotional:" + percent(days, 28), ((TextView) bio.findViewById(R.id.emo)).getText().toString());
		assertEquals("Intellectual:" + percent(days, 33), ((TextView) bio.findViewById(R.id.intel)).getText().toString());

		// The chart: three curves of 180 days, today the 91st point.
		List<double[][]> curves = MenuScreens.chart((ViewGroup) bio.findViewById(R.id.graphw));
		// One series per cycle, in the order 23, 28, 33.
		assertEquals(3, curves.size());
		int[] periods = {23, 28, 33};
		for (int s = 0; s < 3; s++) {
			// Each series has 180 points, and index 90, the 91st, is today.
			assertEquals(180, curves.get(s).length);
			// The x values are times in milliseconds, and dividing both sides by 1000 compares
			// them to the second.
			assertEquals(today.getTimeInMillis() / 1000, (long) curves.get(s)[90][0] / 1000);
			// The y value is the raw sine, not the percent, compared within 1e-9.
			assertEquals(Math.sin(2 * Math.PI * days / periods[s]), curves.get(s)[90][1], 1e-9);
		}

		// Next and previous day.
		bio.findViewById(R.id.next).performClick();
		assertEquals("Physical:" + percent(days + 1, 23), fiz.getText().toString());
		// Two steps back from tomorrow land on yesterday, days − 1.
		bio.findViewById(R.id.previous).performClick();
		bio.findViewById(R.id.previous).performClick();
		assertEquals("Physical:" + percent(days - 1, 23), fiz.getText().toString());
		// today is moved back a day to match the title, which now shows yesterday.
		today.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals(DateFormat.format("dd MMMM yyyy", today).toString(),
				((TextView) bio.findViewById(R.id.title)).getText().toString());

		// The information page names each cycle with its own text.
		bio.findViewById(R.id.inf).performClick();
		// The info button starts BioInfo from the biorhythm screen.
		BioInfo info = MenuScreens.next(bio, BioInfo.class);
		assertEquals("Intellectual", ((TextView) info.findViewById(R.id.tinfo)).getText().toString());
		assertTrue(((TextView) info.findViewById(R.id.tinfo2)).getText().toString().startsWith("Intellectual cycle"));
		assertEquals("Physical", ((TextView) info.findViewById(R.id.tinfo5)).getText().toString());
		assertTrue(((TextView) info.findViewById(R.id.tinfo6)).getText().toString().startsWith("Physical cycle"));
		info.findViewById(R.id.close).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void biorhythmsCountWholeDaysAcrossSummerTime() throws Exception {
		// One of the two zones keeps summer time today; the birth date falls in its winter.
		TimeZone saved = TimeZone.getDefault();
		// Uses Berlin if it is in summer time now, else Sydney. The birth month is then that
		// zone's winter, January or July, so the span takes in an offset change.
		TimeZone zone = TimeZone.getTimeZone("Europe/Berlin");
		int month = Calendar.JANUARY;
		if (!zone.inDaylightTime(new java.util.Date())) {
			zone = TimeZone.getTimeZone("Australia/Sydney");
			month = Calendar.JULY;
		}
		// Set before Calendar.getInstance so that today's midnight is taken in this zone. The
		// finally block puts back the previous default.
		TimeZone.setDefault(zone);
		try {
			Calendar today = Calendar.getInstance();
			today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			Calendar born = (Calendar) today.clone();
			// Only year, month and day change, and the clone keeps the zeroed time, so born is
			// midnight on the 15th thirty years back.
			born.set(today.get(Calendar.YEAR) - 30, month, 15);
			birth(born.get(Calendar.YEAR), month, 15);
			// Rounds instead of truncating, because the offset change leaves the span an hour off
			// whole days. For example, 10957.958 days rounds to 10958, where integer division
			// would give 10957.
			int days = (int) Math.round((today.getTimeInMillis() - born.getTimeInMillis()) / 86400000.0);
			Bioritm bio = Robolectric.buildActivity(Bioritm.class, MenuScreens.tile(7)).setup().get();
			// The screen must arrive at the same whole-day count, so both the label and the chart
			// point match the rounded value.
			assertEquals("Physical:" + percent(days, 23), ((TextView) bio.findViewById(R.id.fiz)).getText().toString());
			assertEquals(Math.sin(2 * Math.PI * days / 23), MenuScreens.chart((ViewGroup) bio.findViewById(R.id.graphw)).get(0)[90][1], 1e-9);
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
