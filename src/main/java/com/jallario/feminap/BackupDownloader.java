package com.jallario.feminap;

import android.os.Environment;

import com.google.api.client.http.GenericUrl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads each Drive entry whose title matches backupFileName, ignoring case, into
 * NewFeminapBackupFolder under its title.
 */
class BackupDownloader implements Runnable {

    final Settings settings ;


    BackupDownloader(Settings settings0){
        settings = settings0 ;
    }

    @Override
    public void run() {

        for(com.google.api.services.drive.model.File driveFile: settings.driveFileList) {

            if (driveFile.getTitle().equalsIgnoreCase(settings.backupFileName)) {
                // Entries whose download URL is null or empty are skipped.
                if (driveFile.getDownloadUrl() != null && driveFile.getDownloadUrl().length() > 0) {
                    try {
                        InputStream input
                              = Settings.driveService
                                .getRequestFactory()
                                .buildGetRequest(new GenericUrl(driveFile.getDownloadUrl()))
                                .execute()
                                .getContent();

                        try {
                            String  backupFolderName = Environment.getExternalStorageDirectory() + "/NewFeminapBackupFolder";
                            File backupDir = new File(backupFolderName,  driveFile.getTitle());
                            settings.copyStream(backupDir, input);

                        } finally {
                            // The finally block closes the stream and signals downloadedHandler even
                            // if copyStream throws. Each matching entry sends one signal.
                            input.close();
                            settings.downloadedHandler.sendEmptyMessage(10);
                        }
                    }catch (IOException e3){
                        e3.printStackTrace();
                    }
                }
            }
        }


    }
}
