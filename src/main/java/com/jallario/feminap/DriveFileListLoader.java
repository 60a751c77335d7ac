/*
 * Each run replaces settings.driveFileList with a fresh list, which drops entries from an earlier
 * run. It then pages through the listing until Drive returns no next page token or a request
 * fails. A recoverable auth error starts its recovery intent with request code 2, and other I/O
 * errors are printed. After the loop it calls downloadBackup(), which works from whatever pages
 * were gathered.
 */
package com.jallario.feminap;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists non-trashed Drive files into settings.driveFileList, one page per pass, then starts the
 * download.
 */
class DriveFileListLoader implements Runnable {

    final Settings settings ;

    DriveFileListLoader(Settings settings0){
        settings = settings0 ;
    }

    @Override
    public void run() {
        settings.driveFileList = new ArrayList<File>();
        Drive.Files.List request = null;
        Drive.Files files = Settings.driveService.files();
        do {
            try {
                // the same request is reused so the page token set below carries over
                if (request == null) {
                    request = files.list();
                    request.setQ("trashed=false");
                }
                FileList fileList = request.execute();

                settings.driveFileList.addAll(fileList.getItems());
                // The loop continues only while this token is non-null and non-empty; for example,
                // a listing that fits in one page yields a null token and ends after one pass.
                request.setPageToken(fileList.getNextPageToken());

            }
            catch (UserRecoverableAuthIOException e1) {
                settings.startActivityForResult(e1.getIntent(), 2);
                request.setPageToken(null);
            }
            catch (IOException e2) {
                e2.printStackTrace();
                if (request != null) {
                    request.setPageToken(null);
                }
            }

        } while (request.getPageToken() != null && request.getPageToken().length() > 0);


            settings.downloadBackup();

    }
}
