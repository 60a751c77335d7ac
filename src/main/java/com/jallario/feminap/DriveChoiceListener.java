/*
 * Handles a tap in the restore source list. Position 0 stores a Drive OAuth2 credential on
 * Settings and opens the account chooser, position 1 calls settings.restoreData() and position 2
 * calls settings.restoreOldBackup(). These three positions close the dialog; any other position
 * does nothing.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.util.Arrays;

class DriveChoiceListener implements AdapterView.OnItemClickListener {

    final Settings settings ;

    private final Dialog dialog;

    DriveChoiceListener(Settings settings0, Dialog dialog0) {
        settings = settings0 ;
        dialog = dialog0 ;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (position) {
            case 0:
                settings.credential = GoogleAccountCredential.usingOAuth2(
                        settings,
                        Arrays.asList(new String[]{"https://www.googleapis.com/auth/drive"}));
                // Code 3 keeps this chooser result apart from the backup flow's code 1 when it
                // reaches Settings.
                settings.startActivityForResult(settings.credential.newChooseAccountIntent(), 3);
                dialog.dismiss();

                break;

            case 1:
                settings.restoreData();
                dialog.dismiss();
                break;

            case 2:
                settings.restoreOldBackup();
                dialog.dismiss();
                break;

            default:
                break;
        }


    }
}
