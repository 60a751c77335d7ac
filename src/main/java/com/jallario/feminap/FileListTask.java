/*
 * Fetches all non-trashed Drive files into a new GDrive.driveFiles list, page by page, then calls
 * refreshUi. Each pass executes the same list request and stores the next page token on it, and
 * the loop ends when that token is null or empty.
 */
package com.jallario.feminap;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;

class FileListTask implements Runnable {
    final GDrive drive;

    FileListTask(GDrive drive) {
        this.drive = drive;
    }

    @Override
    public void run() {
        // A new list replaces the old one, so a fresh listing does not mix with an earlier one.
        this.drive.driveFiles = new ArrayList<>();
        Drive.Files files = GDrive.driveService.files();
        Drive.Files.List listRequest = null;
        do {
            try {
                // the same request is reused so the page token set below carries over
                if (listRequest == null) {
                    listRequest = files.list();
                    listRequest.setQ("trashed=false");
                }
                FileList fileList = listRequest.execute();
                this.drive.driveFiles.addAll(fileList.getItems());
                listRequest.setPageToken(fileList.getNextPageToken());
            } catch (UserRecoverableAuthIOException e2) {
                // An auth error launches the recovery intent with request code 2 and ends the loop
                // by clearing the token.
                this.drive.startActivityForResult(e2.getIntent(), 2);
                listRequest.setPageToken(null);
            } catch (IOException e3) {
                // Other I/O errors are logged and also end the loop, keeping any pages already
                // added.
                e3.printStackTrace();
                if (listRequest != null) {
                    listRequest.setPageToken(null);
                }
            }
        } while (listRequest.getPageToken() != null && listRequest.getPageToken().length() > 0);
        // Reached after errors too, so the UI shows whatever was collected.
        this.drive.refreshUi();
    }
}
