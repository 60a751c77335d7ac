/*
 * Drives the exercises screen under Robolectric, opened from menu tile position 5, using the
 * MenuScreens helpers to find the latest dialog, click its views and run the main looper. The
 * first test sets the contract, relax and repetition bars and saves. It reopens the screen, runs a
 * session until the button reads Start again, then edits today's count through an alert dialog,
 * checking the FISHKI table after each step. The second test opens the instructions page, then
 * builds it under each locale qualifier and checks both the loaded asset URL and the asset file's
 * contents.
 */
package com.jallario.feminap;

import static com.jallario.feminap.MenuScreens.click;
import static com.jallario.feminap.MenuScreens.dialog;
import static com.jallario.feminap.MenuScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

/** Exercises (menu tile 5): settings, the Kegel timer, today's reps, the instructions page. */
@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

	/**
	 * Casts the found view to TextView and returns its text as a String.
	 */
	static String text(Exercises e, int id) {
		return ((TextView) e.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsTimerAndRepsAreSaved() throws Exception {
		Exercises exercises = Robolectric.buildActivity(Exercises.class, MenuScreens.tile(5)).setup().get();

		// Settings: 1 s contract, 1 s relax, 2 repetitions; saving restarts the screen.
		exercises.findViewById(R.id.idlist).performClick();
		// dialog() returns the most recently shown dialog, so it has to be read right after the
		// click that opens it.
		Dialog settings = dialog();
		((SeekBar) settings.findViewById(R.id.progressBar1)).setProgress(1);
		((SeekBar) settings.findViewById(R.id.progressBar2)).setProgress(1);
		((SeekBar) settings.findViewById(R.id.progressBar3)).setProgress(2);
		// The label changes as soon as the progress is set, before anything is saved.
		assertEquals("Contract time, s: 1", ((TextView) settings.findViewById(R.id.sess1)).getText().toString());
		assertEquals("Repetitions: 2", ((TextView) settings.findViewById(R.id.sess3)).getText().toString());
		// click also idles the main looper, so work that the save posts runs before the screen is
		// reopened.
		click(settings, R.id.save);
		// Saving starts a new Exercises instance, and the reference is replaced because only that
		// instance shows the saved values.
		exercises = MenuScreens.next(exercises, Exercises.class);
		assertEquals("Contract: 1s; \nRelax: 1s; \nRepetitions: 2", text(exercises, R.id.inf));

		// A session: two contract / relax repetitions, one tick a second.
		Button start = (Button) exercises.findViewById(R.id.start);
		start.performClick();
		assertEquals("Stop", start.getText().toString());
		// Polls at most 200 times at 50 ms, about 10 s in all, idling the looper on each pass so
		// that queued ticks run. It stops early once the label is back to Start.
		for (int i = 0; i < 200 && !start.getText().toString().equals("Start"); i++) {
			MenuScreens.idle();
			Thread.sleep(50);
		}
		assertEquals("Start", start.getText().toString());
		// The counter ends on the repetition count set above, 2.
		assertEquals("2", text(exercises, R.id.digi));
		assertEquals("Today: 2 reps", text(exercises, R.id.tod));
		// A finished session leaves the wheel at a full 360 degrees.
		assertEquals(360, exercises.progressWheel.angle);
		// The session's count is kept in a single FISHKI row's FIEL1.
		assertEquals(Arrays.asList("2"), rows("SELECT FIEL1 FROM FISHKI"));

		// Today's reps typed in: cancel keeps them, Ok stores them and restarts the screen.
		exercises.findViewById(R.id.tod).performClick();
		AlertDialog reps = (AlertDialog) dialog();
		// The dialog's EditText comes prefilled with the stored count.
		assertEquals("2", ((EditText) shadowOf(reps).getView()).getText().toString());
		// The cancelled dialog is dismissed, so a new one is opened for the next step.
		reps.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		exercises.findViewById(R.id.tod).performClick();
		reps = (AlertDialog) dialog();
		((EditText) shadowOf(reps).getView()).setText("15");
		reps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the Ok handler's work finish before the table is read.
		MenuScreens.idle();
		assertEquals(Arrays.asList("15"), rows("SELECT FIEL1 FROM FISHKI"));
		// Ok starts a new instance, so the label is read from that one.
		exercises = MenuScreens.next(exercises, Exercises.class);
		assertEquals("Today: 15 reps", text(exercises, R.id.tod));
		// Ok on an emptied field keeps them.
		exercises.findViewById(R.id.tod).performClick();
		reps = (AlertDialog) dialog();
		((EditText) shadowOf(reps).getView()).setText("");
		// An empty field leaves 15 in the table rather than writing zero or an empty value.
		reps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MenuScreens.idle();
		assertEquals(Arrays.asList("15"), rows("SELECT FIEL1 FROM FISHKI"));
	}

	@Test
	public void instructionsPageInEachLanguage() throws Exception {
		Exercises exercises = Robolectric.buildActivity(Exercises.class, MenuScreens.tile(5)).setup().get();
		exercises.findViewById(R.id.info).performClick();
		// With the default locale, the info button's page loads the English asset.
		Kegel_exercises page = MenuScreens.next(exercises, Kegel_exercises.class);
		assertEquals("file:///android_asset/kegel_en.htm",
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		page.findViewById(R.id.close).performClick();
		assertTrue(page.isFinishing());

		for (String lang : new String[] {"de", "es", "fr", "it", "ru", "en"}) {
			RuntimeEnvironment.setQualifiers(lang);
			page = Robolectric.buildActivity(Kegel_exercises.class).setup().get();
			String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
			assertEquals("file:///android_asset/kegel_" + lang + ".htm", url);
			// Strips the URL prefix to leave the asset path that AssetManager.open takes, for
			// example kegel_de.htm.
			InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()));
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// file as one token.
			String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			// The lang attribute must match the qualifier, and the page must hold an ordered list.
			assertTrue(html.contains("<html lang=\"" + lang + "\">") && html.contains("<ol>"));
		}
	}
}
