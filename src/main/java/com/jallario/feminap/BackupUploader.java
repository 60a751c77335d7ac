/*
 * Builds a Drive insert request from the backup file and the MIME type that the activity's
 * ContentResolver reports for its file Uri, then runs it on the static Settings.driveService. If
 * the user can resolve a Drive auth error, its recovery intent is started with request code 2. Any
 * other I/O failure is printed and logged under the tag Transfer ERROR, and no message is sent.
 */
package com.jallario.feminap;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.FileContent;

import java.io.File;
import java.io.IOException;

/**
 * Uploads the local feminap.fm backup to Drive as a new file, then signals uploadedHandler on
 * success.
 */
class BackupUploader implements Runnable {

    final Settings settings ;


    BackupUploader(Settings settings0){
        settings = settings0 ;
    }



    @Override
    public void run() {
        try {

            String  backupFilePath = Environment.getExternalStorageDirectory() + "/NewFeminapBackupFolder/feminap.fm";

            // Replaces the static Settings.backupFileUri, which every Settings instance shares.
            Settings.backupFileUri = Uri.fromFile(new File(backupFilePath));


            ContentResolver resolver = settings.getContentResolver();

            File fileContent = new File(Settings.backupFileUri.getPath());
            FileContent mediaContent = new FileContent(resolver.getType(Settings.backupFileUri), fileContent);

            com.google.api.services.drive.model.File body = new com.google.api.services.drive.model.File();
            // The Drive title is the bare name feminap.fm, not the full path.
            body.setTitle(fileContent.getName());

            String mime = resolver.getType(Settings.backupFileUri);
            body.setMimeType(mime);

            com.google.api.services.drive.model.File file = Settings.driveService.files().insert(body, mediaContent).execute();

            // A null result sends nothing, so uploadedHandler gets no signal.
            if (file != null) {
                settings.uploadedHandler.sendEmptyMessage(10);
            }


        } catch (UserRecoverableAuthIOException e) {
            // DriveFileListLoader uses the same code 2 for auth recovery, while the account
            // choosers use 1 and 3.
            settings.startActivityForResult(e.getIntent(), 2);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Transfer ERROR", e.toString() + "");
        }
    }

}
