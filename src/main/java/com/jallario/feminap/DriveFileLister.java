package com.jallario.feminap;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Runnable that gathers every non-trashed Drive file into settings.driveFolderList, one page per
 * pass, deletes the "feminap.fm" entries, then starts the upload of the new backup.
 */
class DriveFileLister implements Runnable {

    final Settings settings ;

    DriveFileLister(Settings settings0){settings = settings0;}

    @Override
    public void run() {

        // A new list on every run, so entries from an earlier run are never mixed in.
        settings.driveFolderList = new ArrayList<File>();
        Drive.Files.List request = null;
        Drive.Files files = settings.driveService.files();
        do {
            try {
                // the same request is reused so the page token set below carries over
                if (request == null) {
                    request = files.list();
                    request.setQ("trashed=false");
                }
                FileList fileList = request.execute();

                settings.driveFolderList.addAll(fileList.getItems());
                request.setPageToken(fileList.getNextPageToken());

            }
            catch (UserRecoverableAuthIOException e1) {
                // Request code 2 marks an auth prompt in the activity result, apart from codes 1
                // and 3 used for account choice.
                settings.startActivityForResult(e1.getIntent(), 2);
                request.setPageToken(null);
            }
            catch (IOException e2) {
                e2.printStackTrace();
                // request is still null here if files.list() itself threw.
                if (request != null) {
                    request.setPageToken(null);
                }
            }

        } while (request.getPageToken() != null && request.getPageToken().length() > 0);

        // Existing feminap.fm backups that have content on Drive
        for(File driveFile: settings.driveFolderList) {
            // Case-insensitive name match; entries whose download URL is null or empty are skipped.
            if(driveFile.getTitle().equalsIgnoreCase("feminap.fm")) {
                if (driveFile.getDownloadUrl() != null && driveFile.getDownloadUrl().length() > 0) {
                    try{
                        settings.driveService.files().delete(driveFile.getId()).execute();
                    }catch (IOException e3){
                        e3.printStackTrace();
                    }
                }
            }
        }

        // Only now, so the listing can't take the new upload for an old backup.
        settings.startBackupUpload();

    } // END Run
} // END Lister
