package com.jallario.feminap;

import android.os.Environment;

import com.google.api.client.http.GenericUrl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads each Drive entry whose f() matches backupFileName, ignoring case, into
 * NewFeminapBackupFolder under its f() name.
 */
class BackupDownloader implements Runnable {

    final Settings settings ;


    BackupDownloader(Settings settings0){
        settings = settings0 ;
    }

    @Override
    public void run() {

        for(com.google.api.services.drive.model.File driveFile: settings.driveFileList) {

            if (driveFile.f().equalsIgnoreCase(settings.backupFileName)) {
                // Entries whose a() is null or empty are skipped.
                if (driveFile.a() != null && driveFile.a().length() > 0) {
                    try {
                        InputStream input
                              = Settings.driveService
                                .getRequestFactory()
                                .a(new GenericUrl(driveFile.a()))
                                .execute()
                                .getContent();

                        try {
                            String  backupFolderName = Environment.getExternalStorageDirectory() + "/NewFeminapBackupFolder";
                            File backupDir = new File(backupFolderName,  driveFile.f());
                            settings.copyStream(backupDir, input);

                        } finally {
                            // The finally block closes the stream and signals backupHandler even
                            // if copyStream throws. Each matching entry sends one signal.
                            input.close();
                            settings.backupHandler.sendEmptyMessage(10);
                        }
                    }catch (IOException e3){
                        e3.printStackTrace();
                    }
                }
            }
        }


    }
}
