/*
 * Handles a choice in the backup target list. Position 0 writes the backup to external storage and
 * then starts Google account selection for Drive. Position 1 writes the local backup only.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.File;
import java.util.Arrays;

class BackupTargetClickListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    private final MainActivity activity;

    BackupTargetClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/NewFeminapBackupFolder");
        // Stored before the switch, so a position other than 0 or 1 still updates exportStatus but
        // does nothing else.
        activity.exportStatus = position;
        switch (position) {
            case 0:
                // The folder is created when missing. If mkdir fails, a toast is shown but the
                // backup call still runs.
                if (!dir.exists()) if (!dir.mkdir())
                    Toast.makeText(activity.getApplicationContext(), "SD card not found", 3000).show();
                activity.backupToExternalStorage();
                activity.credential = GoogleAccountCredential.usingOAuth2(activity, Arrays.asList("https://www.googleapis.com/auth/drive"));
                // Request code 1 marks the account chooser's result when it comes back to the
                // activity.
                activity.startActivityForResult(activity.credential.newChooseAccountIntent(), 1);
                dialog.dismiss();
                break;

            case 1:
                if (!dir.exists()) if (!dir.mkdir())
                    Toast.makeText(activity.getApplicationContext(), "SD card not found", 3000).show();
                activity.backupToExternalStorage();
                dialog.dismiss();
                break;
        }
    }
}
