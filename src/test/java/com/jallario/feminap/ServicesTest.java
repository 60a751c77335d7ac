/*
 * Reaches the mail and drive replacement services through the app's own screens. The lock screen's
 * forgot-password path should leave a message in the outbox file, and the backup dialog uploads to
 * the drive service, whose copy is then downloaded and compared byte for byte. setUp starts the
 * services and deletes the outbox, so any outbox file a test sees was written by that test.
 */
package com.jallario.feminap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.api.client.http.GenericUrl;
import com.google.api.services.drive.model.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The two replacement services (stubs/service) as the app's own code reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * The path is relative to the working directory. The forgot-password tests read the sent
	 * message from this file.
	 */
	private final java.io.File outbox = new java.io.File("target/services/outbox.txt");

	@Before
	public void setUp() {
		AppStart.startServices();
		// Because of this delete, the assertFalse(outbox.exists()) checks mean that no mail was
		// written in that test.
		outbox.delete();
	}

	private Lock lockWithMail(String mail) throws Exception {
		// commit() writes at once, so the lock screen built next reads this password and address.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("myPass", "rose42").putString("myEmail", mail).commit();
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();
		lock.findViewById(R.id.forg).performClick();
		// Waits until some toast has been shown, so the forgot-password result is in before the
		// test checks it.
		BackupTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return lock;
	}

	@Test
	public void forgotPasswordMailsTheStoredPassword() throws Exception {
		Lock lock = lockWithMail("anna@example.org");
		assertEquals("Password has been sent to anna@example.org", ShadowToast.getTextOfLatestToast());
		String mail = new String(Files.readAllBytes(outbox.toPath()), StandardCharsets.UTF_8);
		assertTrue(mail, mail.contains("To: anna@example.org") && mail.contains("rose42"));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void forgotPasswordWithoutMailOrNetworkIsNotRecovered() throws Exception {
		// An empty address gives "Password is not recovered", and nothing is written.
		lockWithMail("");
		assertEquals("Password is not recovered", ShadowToast.getTextOfLatestToast());
		assertFalse(outbox.exists());

		// The reset clears the earlier toast; otherwise the next wait would return at once on the
		// old one.
		ShadowToast.reset();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the toast is the app's check string.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		lockWithMail("anna@example.org");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check), ShadowToast.getTextOfLatestToast());
		assertFalse(outbox.exists());
	}

	@Test
	public void backupToGoogleUploadsToTheDriveServiceAndDownloadsBack() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStart.throughLock()).setup().get();
		main.showBackupDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView targets = (ListView) dialog.findViewById(R.id.lvSimple);
		targets.performItemClick(targets.getChildAt(0), 0, 0);
		// The account chooser answers with an account name; the upload runs on its own thread.
		Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "anna@example.org"));
		// Waits for at least two toasts before checking the drive.
		BackupTest.await(() -> ShadowToast.shownToastCount() >= 2);

		// The sync dropped the earlier backups: one feminap.fm is left.
		List<File> items = MainActivity.driveService.files().list().setQ("trashed=false").execute().getItems();
		// Only items titled feminap.fm are counted; exactly one must be left.
		items.removeIf(item -> !item.getTitle().equals("feminap.fm"));
		assertEquals(1, items.size());
		byte[] local = Files.readAllBytes(new java.io.File(Environment.getExternalStorageDirectory(), "NewFeminapBackupFolder/feminap.fm").toPath());
		byte[] fetched = MainActivity.driveService.getRequestFactory()
				.buildGetRequest(new GenericUrl(items.get(0).getDownloadUrl())).execute().getContent().readAllBytes();
		assertTrue(local.length > 0);
		// The downloaded copy must match the local backup byte for byte, and that backup must not
		// be empty.
		assertArrayEquals(local, fetched);
	}
}
