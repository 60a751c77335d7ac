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
 * Uploads the local feminap.fm from NewFeminapBackupFolder on external storage to Drive under the
 * same name. The MIME type comes from the content resolver for the file's URI. On success it sends
 * message 10 to the activity's handler. An auth error starts the recovery intent with request code
 * 2, and other I/O errors are logged.
 */
class DriveUploadTask implements Runnable {
    private final MainActivity activity;

    DriveUploadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String path = Environment.getExternalStorageDirectory() + "/NewFeminapBackupFolder/feminap.fm";
            // The path is also left in the static selectedFileUri, which is read back on the next
            // lines.
            MainActivity.selectedFileUri = Uri.fromFile(new File(path));
            ContentResolver cr = activity.getContentResolver();
            File fileContent = new File(MainActivity.selectedFileUri.getPath());
            FileContent mediaContent = new FileContent(cr.getType(MainActivity.selectedFileUri), fileContent);
            com.google.api.services.drive.model.File body = new com.google.api.services.drive.model.File();
            body.setTitle(fileContent.getName());
            body.setMimeType(cr.getType(MainActivity.selectedFileUri));
            // insert adds a new Drive file on every run. Earlier copies titled feminap.fm are
            // removed by DriveSyncTask, not here.
            com.google.api.services.drive.model.File file = MainActivity.driveService.files().insert(body, mediaContent).execute();
            if (file != null) activity.handler.sendEmptyMessage(10);
        } catch (UserRecoverableAuthIOException exception) {
            activity.startActivityForResult(exception.getIntent(), 2);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Transfer ERROR", "" + e.toString());
        }
    }
}
