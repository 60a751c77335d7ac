package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Date;

/** The home-screen widget: an update as Android sends it, drawn by UpdateWidgetService. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	Application app = RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/** Places a widget (its provider's onUpdate runs) and runs the service that it starts. */
	View update() {
		int id = widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UpdateWidgetService.class.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);
		Robolectric.buildService(UpdateWidgetService.class, started).create().startCommand(0, 1);
		return widgets.getViewFor(id);
	}

	static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	static int shown(View widget, int id) {
		return widget.findViewById(id).getVisibility();
	}

	@Test
	public void widgetShowsTheDateAndTodaysCycleDayAndPeriod() {
		// no cycle stored yet: only the date, no day count, no marks
		View widget = update();
		String today = DateFormat.format("EEE dd MMM", new Date()).toString();
		assertEquals(today, text(widget, R.id.wd));
		assertEquals("", text(widget, R.id.digit));
		assertEquals(View.GONE, shown(widget, R.id.img));
		assertEquals(View.GONE, shown(widget, R.id.img3));

		// a period that began two days ago and lasts five days: day 3, the period mark
		long day = 86400000L;
		long start = CalendarFragment.startOfDay(System.currentTimeMillis()) - 2 * day;
		ContentValues row = new ContentValues();
		row.put("START", start);
		row.put("END", start + 5 * day);
		row.put("OVUL", start + 14 * day);
		new FeminapDatabaseHelper(app).getWritableDatabase().insert("PERIOD", null, row);
		widget = update();
		assertEquals(today, text(widget, R.id.wd));
		assertEquals("3", text(widget, R.id.digit));
		assertEquals(View.GONE, shown(widget, R.id.img));
		assertEquals(View.GONE, shown(widget, R.id.img2));
		assertEquals(View.VISIBLE, shown(widget, R.id.img3));

		// a tap on the widget opens the app at Lock
		widget.findViewById(R.id.layout).performClick();
		assertEquals(Lock.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
