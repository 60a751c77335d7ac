/*
 * Drives the reminder screen along the app's own entry path and checks its list, its add and edit
 * dialogs, its on/off checkboxes, the NOTIFICATION rows they write, and the alarm and notification
 * that MyService produces. open() must run first, because rows, position, tapRow and toggle all
 * read the list field it sets. The helpers rebuild each row from the adapter with getView, so they
 * see the adapter's current data rather than whatever children happen to be laid out. stored()
 * reads the table directly, so the checks see stored values and not just what the screen shows.
 */
package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Reminders, run from the app's start (menu tile 3), and their alarms and notifications. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	/**
	 * Controller of the reminders activity; each open() replaces it, so the second open() in a
	 * test works on a fresh activity.
	 */
	ActivityController<Notification> screen;
	ListView list;
	Application app;

	/**
	 * Runs before every test, so each test sees the same time format and application.
	 */
	@Before
	public void set24Hours() {
		// The row and dialog texts are asserted as "16:00" and "08:30", which holds only with a
		// 24-hour format.
		ShadowSettings.set24HourTimeFormat(true);
		app = RuntimeEnvironment.getApplication();
	}

	/** Lock, MainActivity, the menu page, tile 3. */
	void open() {
		AppStart.idle();
		// The intent comes from AppStart.throughLock(), so MainActivity starts the way it does
		// after the lock screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		// Runs the queued main-looper work, so the switch to page index 2 has taken effect before
		// the grid is read.
		shadowOf(Looper.getMainLooper()).idle();
		GridView tiles = (GridView) main.findViewById(R.id.Grid);
		tiles.performItemClick(tiles.getAdapter().getView(3, null, tiles), 3, 3);
		// The tile click only records the launch; the test checks the target class and then builds
		// that activity itself.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Notification.class.getName(), intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(Notification.class, intent).setup();
		list = (ListView) screen.get().findViewById(R.id.lvApp4);
	}

	/** The rows as shown: "name time on|off". */
	List<String> rows() {
		List<String> rows = new ArrayList<>();
		// Each row is rebuilt from the adapter, so toggles and edits made since the last call show
		// up at once.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.name) + " " + text(row, R.id.val) + " "
					+ (((CheckBox) row.findViewById(R.id.cbBox)).isChecked() ? "on" : "off"));
		}
		return rows;
	}

	static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Matches on the name plus a space, so "Vitamin D" does not pick the row "Vitamin D3 21:05
	 * off". Returns the first match, and fails the test if there is none.
	 */
	int position(String name) {
		List<String> rows = rows();
		for (int i = 0; i < rows.size(); i++) if (rows.get(i).startsWith(name + " ")) return i;
		throw new AssertionError("no row " + name);
	}

	Dialog tapRow(String name) {
		int pos = position(name);
		// Clicks a freshly built view of the row, then returns the newest dialog, which is the one
		// the click opened.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		return ShadowDialog.getLatestDialog();
	}

	void toggle(String name) {
		// Clicks the row's checkbox, which flips the reminder's FLAG; the switch-on check further
		// down reads that value back from the table.
		list.getAdapter().getView(position(name), null, list).findViewById(R.id.cbBox).performClick();
	}

	/** Opens the time picker from a reminder dialog, sets a time; returns the hour it opened at. */
	static int pickTime(Dialog dialog, int hour, int minute) {
		// The hour is read from the picker's shadow before updateTime, so it is the hour the
		// picker opened at: 12 for a new reminder, 8 for a stored 08:30.
		dialog.findViewById(R.id.time).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		int opened = ((ShadowTimePickerDialog) shadowOf(picker)).getHourOfDay();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return opened;
	}

	/**
	 * Opens a new helper on every call and reads only the first matching row. It returns null when
	 * there is no match.
	 */
	static String stored(String name) {
		Cursor c = new FeminapDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select HOUR, MIN, FLAG from NOTIFICATION where NAME = ?", new String[]{name});
		// The columns are plain ints, so 21:05 with its flag on comes back as "21:5 1", not "21:05
		// 1".
		String s = c.moveToFirst() ? c.getInt(0) + ":" + c.getInt(1) + " " + c.getInt(2) : null;
		c.close();
		return s;
	}

	/**
	 * The steps build on one another: later row indexes and names assume the earlier adds, edits
	 * and deletions.
	 */
	@Test
	public void remindersAreListedAddedEditedSwitchedDeletedAndClosed() {
		open();
		// Four reminders are already present and all are off; rows are ordered by name, and equal
		// names by time.
		assertEquals(List.of("Do Kegel exercises 10:00 off", "Do Kegel exercises 19:00 off",
				"Take the pill 16:00 off", "Take the temperature 07:00 off"), rows());

		// add with a picked time; the picker opens at 12:00
		screen.get().findViewById(R.id.idadd).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		assertEquals("New reminder", text(add.getWindow().getDecorView(), R.id.title));
		((EditText) add.findViewById(R.id.text)).setText("Vitamin D");
		assertEquals(12, pickTime(add, 8, 30));
		assertEquals("08:30", text(add.getWindow().getDecorView(), R.id.time));
		add.findViewById(R.id.save).performClick();
		assertFalse(add.isShowing());
		// Saving a reminder starts MyService.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// added without picking a time: stored at 12:00; a dialog closed by mistake writes nothing
		screen.get().findViewById(R.id.idadd).performClick();
		// A reminder saved without opening the picker takes the picker's 12:00 default and is
		// switched on.
		add = ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(R.id.text)).setText("Iron");
		add.findViewById(R.id.save).performClick();
		screen.get().findViewById(R.id.idadd).performClick();
		add = ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(R.id.text)).setText("Oops");
		add.findViewById(R.id.close).performClick();
		// Close drops the typed name without saving it.
		assertEquals(null, stored("Oops"));
		// With six rows in name order, Iron is third and Vitamin D is sixth.
		assertEquals("Iron 12:00 on", rows().get(2));
		assertEquals("Vitamin D 08:30 on", rows().get(5));

		// edit: name and time; the picker opens at the stored time
		Dialog edit = tapRow("Vitamin D");
		assertEquals("Edit", text(edit.getWindow().getDecorView(), R.id.title));
		assertEquals("08:30", text(edit.getWindow().getDecorView(), R.id.time));
		((EditText) edit.findViewById(R.id.text)).setText("Vitamin D3");
		assertEquals(8, pickTime(edit, 21, 5));
		edit.findViewById(R.id.save).performClick();
		// The edit renames the row in place: the new name holds the new time with its flag still
		// on, and the old name is gone.
		assertEquals("21:5 1", stored("Vitamin D3"));
		assertEquals(null, stored("Vitamin D"));

		// switch on and off
		toggle("Take the pill");
		toggle("Vitamin D3");
		// Take the pill went from off to on (0 to 1), and Vitamin D3 from on to off (1 to 0).
		assertEquals("16:0 1", stored("Take the pill"));
		assertEquals("21:5 0", stored("Vitamin D3"));
		assertEquals("Take the pill 16:00 on", rows().get(position("Take the pill")));

		// delete, and a dialog left with close keeps the row
		tapRow("Iron").findViewById(R.id.rem).performClick();
		// Iron is removed; the dialog for Take the pill is left with close and its row stays.
		tapRow("Take the pill").findViewById(R.id.close).performClick();
		assertEquals(null, stored("Iron"));
		assertEquals(List.of("Do Kegel exercises 10:00 off", "Do Kegel exercises 19:00 off",
				"Take the pill 16:00 on", "Take the temperature 07:00 off", "Vitamin D3 21:05 off"), rows());

		screen.get().findViewById(R.id.close).performClick();
		assertTrue(screen.get().isFinishing());
	}

	@Test
	public void reminderSwitchedOnIsScheduledFiredAsNotificationAndRescheduled() {
		open();
		// Only Take the pill ends up on; Take the temperature is switched twice and so ends up off
		// again.
		toggle("Take the pill");
		toggle("Take the temperature");
		toggle("Take the temperature");
		screen.get().findViewById(R.id.close).performClick();
		screen.pause().stop();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent().getClassName());
		// The recorded service intent is run by hand with start id 1.
		Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);

		// only the reminder that is on, at its next 16:00
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Exactly one alarm is scheduled: only reminders that are on get one.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(16, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
		// The trigger is in the future and at most 86,400,000 ms (24 hours) ahead, which makes it
		// the next 16:00.
		assertTrue(ahead > 0 && ahead <= 86400000L);

		// firing it posts the reminder's text, which opens MainActivity, and starts MyService again,
		// without holding the main thread
		long fired = System.currentTimeMillis();
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		// The alarm is fired and the looper idled within 3 seconds of wall time, which shows the
		// main thread was not held.
		assertTrue(System.currentTimeMillis() - fired < 3000);
		List<android.app.Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Take the pill", shadowOf(posted.get(0)).getContentText().toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// MyService, started again, sets it again; deleting the reminder cancels its alarm
		Robolectric.buildService(MyService.class, service).create().startCommand(0, 2);
		assertEquals(1, alarms.getScheduledAlarms().size());
		// A new reminders screen is opened; deleting the reminder there clears the scheduled
		// alarm.
		open();
		tapRow("Take the pill").findViewById(R.id.rem).performClick();
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
