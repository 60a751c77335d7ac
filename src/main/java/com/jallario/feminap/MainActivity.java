/*
 * Sets the language from "CurrLang" and the theme from "ch", then shows a three-page pager of
 * calendar, cycles and menu, opening on the page held in the static mode. On each create it reads
 * "LastSave". On the first start it stores the current time; later, a gap of more than seven days
 * opens a dialog offering a Google or a Local backup. Local backup zips the database and the
 * settings file onto external storage. The Google path runs through the account chooser:
 * onActivityResult builds the Drive client, then syncs and uploads on a background thread.
 */
package com.jallario.feminap;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The hub: the calendar, cycles and menu pages in a pager, with the chosen theme, language and
 * fonts. Offers a backup when the last one is more than a week old.
 */
public class MainActivity extends FragmentActivity {

	/** Page the pager opens on; the theme and language screens set it before a restart. */
	static int mode = 0;
	/**
	 * Rebuilt from the chosen account on each request-1 result. Because it is static, any code in
	 * the package reads the last client built.
	 */
	static Drive driveService;
	static Uri selectedFileUri;
	/**
	 * The last instance that ran onCreate; restartActivity works through it, and it stays null
	 * until the first create.
	 */
	private static MainActivity current;

	SharedPreferences prefs;
	Typeface typeface;
	Handler handler;
	List<File> items;
	GoogleAccountCredential credential;
	int exportStatus;

	/** Gives every TextView under view (buttons and edit fields too) the Roboto-Light font. */
	static void applyTypefaceRecursive(Context context, View view) {
		// Builds a new Typeface from the asset on every call; the activity's own typeface field is
		// not reused here.
		applyTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"), view);
	}

	/**
	 * Descends into every ViewGroup and sets the font on TextView subclasses such as Button and
	 * EditText; any other leaf view is left alone.
	 */
	private static void applyTypeface(Typeface font, View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyTypeface(font, group.getChildAt(i));
			}
		} else if (view instanceof TextView) {
			((TextView) view).setTypeface(font);
		}
	}

	/** Closes the running MainActivity and opens a new one, which reads theme and language anew. */
	static void restartActivity() {
		// Before any MainActivity has been created this does nothing.
		if (current != null) {
			current.finish();
			// The new instance's onCreate reads "CurrLang" and "ch" again, so a changed language
			// or theme takes effect.
			current.startActivity(new Intent(current, MainActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Preferences must be read before super.onCreate, because setTheme has to run before any
		// view is inflated.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = prefs.getString("CurrLang", "");
		// An empty or missing "CurrLang" keeps the system locale.
		if (!lang.equals("")) {
			Locale.setDefault(new Locale(lang));
			Configuration config = new Configuration(getResources().getConfiguration());
			config.locale = Locale.getDefault();
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}
		setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
		super.onCreate(savedInstanceState);
		current = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		// The save-time handler gets this activity and the calendar of this moment;
		// backupToExternalStorage reports to it.
		handler = new SaveTimeHandler(this, Calendar.getInstance());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PageAdapter(getSupportFragmentManager()));
		// Because mode is static, a page chosen by another screen survives restartActivity.
		pager.setCurrentItem(mode);

		long now = Calendar.getInstance().getTimeInMillis();
		// A value of 0 means no time has been stored yet. Example: if it was stored 8 days ago,
		// now - lastSave is 691,200,000 ms, which exceeds 7 × 86,400,000 = 604,800,000, so the
		// dialog opens.
		long lastSave = prefs.getLong("LastSave", 0);
		if (lastSave == 0) {
			prefs.edit().putLong("LastSave", now).commit();
		} else if (now - lastSave > 7 * 86400000L) {
			showBackupDialog();
		}
	}

	/**
	 * List position 0 is Google and position 1 is Local; BackupTargetClickListener acts on the
	 * position tapped.
	 */
	void showBackupDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.backup_dialog);
		((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.backup));
		String[] targets = {getResources().getString(R.string.Google), getResources().getString(R.string.Local)};
		ListView list = (ListView) dialog.findViewById(R.id.lvSimple);
		list.setAdapter(new TypefaceArrayAdapter(this, this, android.R.layout.simple_list_item_1, targets));
		list.setOnItemClickListener(new BackupTargetClickListener(this, dialog));
		dialog.findViewById(R.id.close).setOnClickListener(new BackupDismissClickListener(this, dialog));
		// The dialog's root view is reached through its title, so the font covers the list and the
		// close button as well.
		applyTypefaceRecursive(this, dialog.findViewById(R.id.title).getRootView());
		dialog.show();
	}

	/** Zips the database and the settings into NewFeminapBackupFolder/feminap.fm. */
	void backupToExternalStorage() {
		String folder = Environment.getExternalStorageDirectory() + "/NewFeminapBackupFolder/";
		// The default shared-preferences file, named after the package, is archived next to
		// feminap.db.
		java.io.File prefsFile = new java.io.File(getApplicationInfo().dataDir, "shared_prefs/" + getPackageName() + "_preferences.xml");
		try {
			// If zipping throws, the error text is shown as a toast and the handler gets no
			// message.
			new ZipCompressor(new String[]{getDatabasePath("feminap.db").getPath(), prefsFile.getPath()}, folder + "feminap.fm").compressFiles();
			// Message 10 is sent only after the archive has been written.
			handler.sendEmptyMessage(10);
		} catch (java.io.IOException e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the account chooser. A result with no account name is ignored, and
		// credential must already be set when this runs.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			// The account chooser answered: build the Drive service, drop the old backups, upload.
			String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
			if (accountName != null) {
				credential.setSelectedAccountName(accountName);
				driveService = createDriveService(credential);
				final Runnable sync = new DriveSyncTask(this);
				final Runnable upload = new DriveUploadTask(this);
				// One thread runs the sync and then the upload, so the upload starts only after
				// the sync has finished. Both do network work, which Android forbids on the main
				// thread.
				new Thread(new Runnable() {
					public void run() {
						sync.run();
						upload.run();
					}
				}).start();
			}
		}
		// A request-2 result that is not OK sends the user back to the account chooser under code
		// 1.
		if (requestCode == 2 && resultCode != RESULT_OK) {
			startActivityForResult(credential.newChooseAccountIntent(), 1);
		}
	}

	/** The system property feminap.driveRootUrl points the client at another Drive service (stubs/service). */
	static Drive createDriveService(GoogleAccountCredential credential) {
		// When the property is unset, the client uses the library's default Drive root URL.
		return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
				.setRootUrl(System.getProperty("feminap.driveRootUrl", Drive.DEFAULT_ROOT_URL)).build();
	}

	/** The three pages: calendar, cycles and menu. */
	static class PageAdapter extends FragmentPagerAdapter {
		PageAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is the calendar, 1 the cycles page, and any other position the menu.
			if (position == 0) return new CalendarFragment();
			if (position == 1) return new PeriodFragment();
			return new MenuFragment();
		}

		@Override
		public int getCount() {
			// Must match the positions handled in getItem.
			return 3;
		}
	}
}
