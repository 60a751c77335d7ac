package com.jallario.feminap;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Collects every non-trashed Drive file, page by page, into the activity's items list. It then
 * deletes each entry titled feminap.fm that has a download URL. run() makes blocking Drive calls.
 * An auth error starts the recovery intent with request code 2 and ends paging, and other I/O
 * errors also end paging.
 */
class DriveSyncTask implements Runnable {
    private final MainActivity activity;

    DriveSyncTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Replaced rather than cleared, so each run starts from an empty list.
        activity.items = new ArrayList<File>();
        Drive.Files files = MainActivity.driveService.files();
        Drive.Files.List request = null;
        do {
            try {
                // the same request is reused so the page token set below carries over
                if (request == null) {
                    request = files.list();
                    request.setQ("trashed=false");
                }
                FileList fileList = request.execute();
                activity.items.addAll(fileList.getItems());
                // A null or empty next-page token ends the loop below.
                request.setPageToken(fileList.getNextPageToken());
            } catch (UserRecoverableAuthIOException exception) {
                activity.startActivityForResult(exception.getIntent(), 2);
                // Clearing the token stops paging once the auth intent is started. Files gathered
                // so far are still checked for deletion.
                request.setPageToken(null);
            } catch (IOException exception) {
                exception.printStackTrace();
                if (request != null) {
                    request.setPageToken(null);
                }
            }
        } while (request.getPageToken() != null && request.getPageToken().length() > 0);
        // Entries are matched on the name feminap.fm, ignoring case, and need a non-empty download URL.
        for (File file : activity.items) {
            if (file.getTitle().equalsIgnoreCase("feminap.fm") && file.getDownloadUrl() != null && file.getDownloadUrl().length() > 0) {
                try {
                    // Matching files are deleted one call at a time. A failed delete is printed,
                    // and the loop moves on to the next file.
                    MainActivity.driveService.files().delete(file.getId()).execute();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
