/*
 * Handles a tap in the backup choice list. Positions 0 and 1 both create the external-storage
 * folder NewFeminapBackupFolder when it is missing and call settings.backupData(). Position 0 then
 * also stores a Drive OAuth2 credential on Settings and opens the account chooser, so the chosen
 * account returns to Settings as an activity result with request code 1. Both positions close the
 * dialog.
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

class BackupChoiceListener implements AdapterView.OnItemClickListener {

    final Settings settings ;

    private final Dialog dialog;

    BackupChoiceListener(Settings settings0, Dialog dialog0) {
        settings = settings0 ;
        dialog = dialog0 ;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        File folder = new File(Environment.getExternalStorageDirectory() + "/NewFeminapBackupFolder");
        // The tapped position is recorded on Settings as selectedGroupId before any branch runs,
        // for every position including ones the switch does not handle.
        settings.selectedGroupId = position;

        switch (position) {

            case 0:
                // When mkdir fails, only a toast appears; backupData still runs afterwards.
                if (!folder.exists()) {
                    boolean success = folder.mkdir();
                    if (!success) {
                        Toast.makeText(settings.getApplicationContext(), "SD card not found", 3000).show();
                    }
                }

                settings.backupData();

                settings.credential = GoogleAccountCredential.usingOAuth2(
                        settings,
                        Arrays.asList(new String[]{"https://www.googleapis.com/auth/drive"}));

                settings.startActivityForResult(settings.credential.newChooseAccountIntent(), 1);
                dialog.dismiss();

                break;

            case 1:
                if (!folder.exists()) {
                    boolean success = folder.mkdir();
                    if (!success) {
                        Toast.makeText(settings.getApplicationContext(), "SD card not found", 3000).show();
                    }
                } //END IF

                settings.backupData();
                dialog.dismiss();

                break;

            // Other positions leave the dialog open.
            default:
                break;
        }


    }
}
