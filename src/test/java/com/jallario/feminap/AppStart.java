package com.jallario.feminap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import service.DriveService;
import service.RecoveryService;

/**
 * The app's start as Android runs it: Lock, then the activity that Lock starts (on the first run
 * SetMenstr2, which opens MainActivity), whose three pages are printed with the texts that they show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Follows Lock into MainActivity and prints each page; returns the texts per page. */
	static List<List<String>> start() {
		startServices();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, throughLock()).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		List<List<String>> pages = new ArrayList<>();
		for (int page = 0; page < 3; page++) {
			pager.setCurrentItem(page);
			idle();
			View root = main.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
			List<String> texts = new ArrayList<>();
			visibleTexts(root, texts);
			System.out.println("Page " + page + ": " + String.join(" | ", texts));
			pages.add(texts);
		}
		return pages;
	}

	/**
	 * Starts the replacement Drive and recovery services (stubs/service) once, over
	 * target/services, and points the app at them unless their system property is already set.
	 */
	static void startServices() {
		try {
			if (System.getProperty("feminap.driveRootUrl") == null) {
				int port = DriveService.start(new File("target/services/drive"), 0).getAddress().getPort();
				System.setProperty("feminap.driveRootUrl", "http://127.0.0.1:" + port + "/");
			}
			if (System.getProperty("feminap.recoveryUrl") == null) {
				int port = RecoveryService.start(new File("target/services/outbox.txt"), 0).getAddress().getPort();
				System.setProperty("feminap.recoveryUrl", "http://127.0.0.1:" + port + "/1.php");
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts Lock and follows it (through the first run's SetMenstr2) to MainActivity's intent. */
	static Intent throughLock() {
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();
		Intent next = shadowOf(lock).getNextStartedActivity();
		System.out.println("Lock started " + next.getComponent().getShortClassName());
		if (next.getComponent().getClassName().equals(SetMenstr2.class.getName())) {
			next = firstRun(next);
		}
		return next;
	}

	/**
	 * The first run's SetMenstr2 (no date saved yet): picks a date of birth in its date dialog,
	 * keeps the cycle settings shown and saves; returns the intent it starts (MainActivity).
	 */
	static Intent firstRun(Intent intent) {
		SetMenstr2 setup = Robolectric.buildActivity(SetMenstr2.class, intent).setup().get();
		setup.findViewById(R.id.editText1).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1990, 4, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		setup.findViewById(R.id.save).performClick();
		Intent next = shadowOf(setup).getNextStartedActivity();
		System.out.println("SetMenstr2 saved " + ((TextView) setup.findViewById(R.id.editText1)).getText()
				+ ", started " + next.getComponent().getShortClassName());
		return next;
	}

	/** Runs the main looper until the calendar's loading thread has handed its grid over. */
	static void idle() {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (CalendarFragment.calendarAdapter != null && CalendarFragment.rootView != null
					&& CalendarFragment.rootView.findViewById(R.id.gridview) != null
					&& ((android.widget.GridView) CalendarFragment.rootView.findViewById(R.id.gridview)).getAdapter() != null) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	static void visibleTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				visibleTexts(group.getChildAt(i), texts);
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
	}

	@Test
	public void opensTheThreePages() {
		List<List<String>> pages = start();
		assertEquals(3, pages.size());
		// The menu page shows its nine tiles.
		assertTrue(pages.get(2).contains("Settings"));
		assertTrue(pages.get(1).contains("Create cycle"));
	}
}
