/*
 * Runs backups and restores from Settings and from the main screen through Robolectric. The local
 * tests use the external-storage archive; the Google tests use the local Drive and recovery
 * replacements started by AppStart. setUp adds two symptoms and two preferences as a marker, lose
 * removes them, and assertBack checks that a restore brought them back. Google flows answer the
 * account chooser with chooseAccount, then poll with await until the toast posted by the
 * background thread appears. The GDrive test lists, downloads and uploads through that screen's
 * buttons.
 */
package com.jallario.feminap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.google.api.client.http.GenericUrl;
import com.google.api.services.drive.model.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

/** Backup and restore from Settings, local and on the Drive replacement, and the GDrive screen. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
	/**
	 * The same folder and name that MainActivity.backupToExternalStorage writes.
	 */
	final java.io.File backup = new java.io.File(Environment.getExternalStorageDirectory(), "NewFeminapBackupFolder/feminap.fm");
	Settings settings;

	@Before
	public void setUp() {
		// The services must be running before Settings opens, so its Drive client uses the local
		// root URL.
		AppStart.startServices();
		settings = new SettingsTest().open();
		SQLiteDatabase db = CalendarPageTest.db();
		db.execSQL("INSERT INTO SPRSYMP (NAME) VALUES ('Spotting'), ('Chills')");
		db.close();
		// These values differ from the defaults used in assertBack, so a restore that loses them
		// fails.
		SettingsTest.prefs().edit().putInt("Lb", 1).putString("WeekPref", "2").commit();
	}

	/** Drops the input made in setUp, as a lost phone would. */
	static void lose() {
		SQLiteDatabase db = CalendarPageTest.db();
		db.execSQL("DELETE FROM SPRSYMP WHERE NAME IN ('Spotting', 'Chills')");
		db.close();
		SettingsTest.prefs().edit().putInt("Lb", 0).remove("WeekPref").commit();
	}

	static void assertBack() {
		List<String> names = SettingsTest.names("SPRSYMP");
		// Only the last two names are compared, so rows already in the table do not matter; the
		// two must still appear in insertion order.
		assertEquals("[Spotting, Chills]", names.subList(names.size() - 2, names.size()).toString());
		assertEquals(1, SettingsTest.prefs().getInt("Lb", 0));
		assertEquals("2", SettingsTest.prefs().getString("WeekPref", "1"));
	}

	static void await(Callable<Boolean> condition) throws Exception {
		// Up to 250 rounds of 20 ms, about five seconds. Each round idles the main looper so that
		// toasts posted from worker threads get shown.
		for (int i = 0; i < 250 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("waited in vain", condition.call());
	}

	/** Answers the account chooser that activity has just started. */
	static void chooseAccount(Activity activity) {
		// The screen started the chooser for a result; answering it with an account name drives
		// that screen's Drive flow.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "eva@example.org"));
	}

	static List<File> driveBackups(com.google.api.services.drive.Drive drive) throws Exception {
		// Trashed files are excluded, so a replaced backup that was trashed rather than deleted is
		// not counted.
		List<File> items = drive.files().list().setQ("trashed=false").execute().getItems();
		items.removeIf(item -> !item.getTitle().equals("feminap.fm"));
		return items;
	}

	static byte[] fetch(com.google.api.services.drive.Drive drive, File file) throws Exception {
		// The Drive client's request factory sends the download with its credential.
		return drive.getRequestFactory().buildGetRequest(new GenericUrl(file.getDownloadUrl())).execute().getContent().readAllBytes();
	}

	@Test
	public void localBackupAndRestore() throws Exception {
		// Deleting first means a length above 0 proves that this run wrote the archive.
		backup.delete();
		// Entry 7 is Backup and entry 8 is Restore; item 1 is Local and item 0 is Google.
		SettingsTest.pick(SettingsTest.entry(settings, 7), 1);
		assertTrue(backup.length() > 0);
		assertEquals("Data exported", ShadowToast.getTextOfLatestToast());
		lose();
		SettingsTest.pick(SettingsTest.entry(settings, 8), 1);
		assertEquals("Data imported", ShadowToast.getTextOfLatestToast());
		assertBack();

		// The same from the list's long-press menu, which offers Google and Local under the
		// entry tapped last: Local under Backup, then under Restore.
		backup.delete();
		ShadowToast.reset();
		// Closing the entry dialog leaves the long-press menu acting on the entry tapped last.
		SettingsTest.entry(settings, 7).dismiss();
		SettingsTest.longPress(settings).performItemClick(null, 1, 1);
		assertTrue(backup.length() > 0);
		assertEquals("Data exported", ShadowToast.getTextOfLatestToast());
		lose();
		SettingsTest.entry(settings, 8).dismiss();
		SettingsTest.longPress(settings).performItemClick(null, 1, 1);
		assertEquals("Data imported", ShadowToast.getTextOfLatestToast());
		assertBack();

		// The old backup folder holds the database and the old owner's settings file.
		java.io.File old = new java.io.File(Environment.getExternalStorageDirectory(), "FeminapBackupFolder");
		// Restore option 2 reads this old folder: a database copy plus a settings file under
		// another package name.
		old.mkdirs();
		Files.copy(settings.getDatabasePath("feminap.db").toPath(), new java.io.File(old, "feminap.db").toPath());
		Files.write(new java.io.File(old, "com.oldowner.feminap_preferences.xml").toPath(), "<map />".getBytes());
		lose();
		ShadowToast.reset();
		SettingsTest.pick(SettingsTest.entry(settings, 8), 2);
		assertEquals("Data imported", ShadowToast.getTextOfLatestToast());
		assertTrue(SettingsTest.names("SPRSYMP").contains("Chills"));

		// With no backup to restore, the restore tells of the missing archive.
		backup.delete();
		ShadowToast.reset();
		SettingsTest.pick(SettingsTest.entry(settings, 8), 1);
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).contains("feminap.fm"));
	}

	/** A week after the last backup the main screen offers one; Local writes it and stores the time. */
	@Test
	public void mainScreenOffersTheWeeklyBackup() throws Exception {
		backup.delete();
		// Eight days exceeds MainActivity's seven-day limit: 691,200,000 > 604,800,000 ms.
		long weekAgo = System.currentTimeMillis() - 8 * 86400000L;
		SettingsTest.prefs().edit().putLong("LastSave", weekAgo).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup().get();
		SettingsTest.pick(ShadowDialog.getLatestDialog(), 1);
		// Idling lets the save-time handler process message 10 before LastSave is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(backup.length() > 0);
		assertTrue(SettingsTest.prefs().getLong("LastSave", 0) > weekAgo);
		assertEquals("Data exported", ShadowToast.getTextOfLatestToast());
		lose();
		// Settings restores what the main screen saved.
		SettingsTest.pick(SettingsTest.entry(settings, 8), 1);
		assertBack();
	}

	@Test
	public void driveBackupReplacesTheOldOneAndRestores() throws Exception {
		// More files on Drive than its one page of 100 holds.
		java.io.File[] others = new java.io.File[100];
		for (int i = 0; i < others.length; i++) {
			others[i] = new java.io.File("target/services/drive/zz-other-" + i, "note.txt");
			others[i].getParentFile().mkdirs();
			Files.write(others[i].toPath(), new byte[] {1});
		}
		// Two backups in a row; afterwards exactly one feminap.fm may remain on Drive.
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			SettingsTest.pick(SettingsTest.entry(settings, 7), 0);
			chooseAccount(settings);
			// The upload's toast: the local backup under Google shows none.
			await(() -> "Data exported".equals(ShadowToast.getTextOfLatestToast()));
		}
		List<File> onDrive = driveBackups(Settings.driveService);
		assertEquals(1, onDrive.size());
		// The Drive copy must match the local archive byte for byte.
		assertArrayEquals(Files.readAllBytes(backup.toPath()), fetch(Settings.driveService, onDrive.get(0)));

		lose();
		backup.delete();
		ShadowToast.reset();
		SettingsTest.pick(SettingsTest.entry(settings, 8), 0);
		chooseAccount(settings);
		await(() -> "Data imported".equals(ShadowToast.getTextOfLatestToast()));
		assertBack();
		// Removes the extra files so later listings on the shared Drive folder are not affected.
		for (java.io.File other : others) {
			other.delete();
			other.getParentFile().delete();
		}
	}

	/** GDrive, from Google Drive in the Settings list's long-press menu: list, download, upload. */
	@Test
	public void driveScreenListsDownloadsAndUploads() throws Exception {
		SettingsTest.pick(SettingsTest.entry(settings, 7), 0);
		chooseAccount(settings);
		await(() -> "Data exported".equals(ShadowToast.getTextOfLatestToast()));

		ListView menu = SettingsTest.longPress(settings);
		// Position 0 of the long-press menu opens the GDrive screen.
		assertEquals("Google Drive", menu.getItemAtPosition(0).toString());
		menu.performItemClick(null, 0, 0);
		Intent open = shadowOf(settings).getNextStartedActivity();
		assertEquals(GDrive.class.getName(), open.getComponent().getClassName());
		GDrive drive = Robolectric.buildActivity(GDrive.class, open).setup().get();
		chooseAccount(drive);
		// button2 loads the Drive listing into listView1 on a background thread, hence the await.
		drive.findViewById(R.id.button2).performClick();
		ListView files = (ListView) drive.findViewById(R.id.listView1);
		await(() -> files.getAdapter() != null);
		int position = 0;
		while (!files.getItemAtPosition(position).equals("feminap.fm")) position++;
		java.io.File downloaded = new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "feminap.fm");
		downloaded.getParentFile().mkdirs();
		downloaded.delete();
		files.performItemClick(null, position, position);
		// Waits until the downloaded size matches, which shows the download is complete.
		await(() -> downloaded.length() == backup.length());
		assertArrayEquals(Files.readAllBytes(backup.toPath()), Files.readAllBytes(downloaded.toPath()));

		// Upload: a picture of the media store, picked from the gallery.
		android.content.ContentValues row = new android.content.ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "cycle-chart.png");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri media = drive.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		// The file is written at the path GDrive itself resolves from the media Uri, so its upload
		// reads these four bytes.
		java.io.File picture = new java.io.File(drive.getPathFromUri(media));
		picture.getParentFile().mkdirs();
		Files.write(picture.toPath(), new byte[] {1, 2, 3, 4});
		// button3 opens the gallery picker; the result is fed back with the media Uri.
		drive.findViewById(R.id.button3).performClick();
		Intent pick = shadowOf(drive).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(drive).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(media));
		await(() -> ("Uploaded: " + picture.getName()).equals(ShadowToast.getTextOfLatestToast()));
		List<File> all = GDrive.driveService.files().list().execute().getItems();
		all.removeIf(item -> !item.getTitle().equals(picture.getName()));
		// Only the uploaded file's title is kept in the list, and its content must come back
		// unchanged.
		assertArrayEquals(new byte[] {1, 2, 3, 4}, fetch(GDrive.driveService, all.get(0)));
	}
}
