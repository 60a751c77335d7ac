/*
 * Uploads the file the user picked to Drive. The picked URI in GDrive.fileUri is turned into a
 * filesystem path, its type is read from the content resolver, and fileUri is then replaced by a
 * file URI. The file is sent in an insert request titled with its file name. Auth errors launch
 * the recovery intent with request code 2; other I/O errors are shown as a toast and logged.
 */
package com.jallario.feminap;

import android.net.Uri;
import android.util.Log;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.IOException;

class FileUploadTask implements Runnable {
    final GDrive drive;

    FileUploadTask(GDrive drive) {
        this.drive = drive;
    }

    @Override
    public void run() {
        try {
            String resourcePath = this.drive.getPathFromUri(GDrive.fileUri);
            // The numbered error-level log lines mark how far the upload got before a failure.
            Log.e("1", "" + resourcePath);
            // The picked item's type, which the file URI below no longer yields.
            String mimeType = this.drive.getContentResolver().getType(GDrive.fileUri);
            // Overwrites the shared static fileUri, so later readers see the file URI rather than
            // the picked one.
            GDrive.fileUri = Uri.fromFile(new File(resourcePath));
            java.io.File fileContent = new java.io.File(GDrive.fileUri.getPath());
            // The resolver's type serves as both the upload's media type and the Drive metadata
            // type.
            com.google.api.client.http.FileContent mediaContent = new com.google.api.client.http.FileContent(mimeType, fileContent);
            this.drive.showMessage("Selected " + GDrive.fileUri.getPath() + "to upload");
            com.google.api.services.drive.model.File body = new com.google.api.services.drive.model.File();
            Log.e("2", "2");
            body.setTitle(fileContent.getName());
            body.setMimeType(mimeType);
            Log.e("3", "3");
            Drive.Files files = GDrive.driveService.files();
            Log.e("4", "4");
            Drive.Files.Insert request = files.insert(body, mediaContent);
            Log.e("5", "5");
            // Blocks until the upload completes, so this task must run off the UI thread.
            com.google.api.services.drive.model.File file = request.execute();
            Log.e("6", "6");
            if (file != null) {
                this.drive.showMessage("Uploaded: " + file.getTitle());
            }
            Log.e("7", "7");
        } catch (UserRecoverableAuthIOException e) {
            this.drive.startActivityForResult(e.getIntent(), 2);
        } catch (IOException e2) {
            e2.printStackTrace();
            this.drive.showMessage("Transfer ERROR: " + e2.toString());
            Log.e("Transfer ERROR", "" + e2.toString());
        }
    }
}
