/*
 * Downloads Drive files whose title matches GDrive's selected item into the public Downloads
 * folder. run walks every file GDrive has collected, and for each match with a non-empty download
 * URL it fetches the body through the shared drive service's request factory and hands it to
 * GDrive.copyStream. Before anything is written, the target path is resolved to its canonical form
 * and refused unless it stays inside Downloads.
 */
package com.jallario.feminap;

import android.os.Environment;

import com.google.api.client.http.GenericUrl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

class FileDownloadTask implements Runnable {
    final GDrive drive;

    FileDownloadTask(GDrive drive) {
        this.drive = drive;
    }

    /**
     * Canonical paths resolve ".." and symbolic links; the added trailing separator stops a
     * sibling folder whose name merely begins with the same letters from counting as inside.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
        return filePath.startsWith(prefix);
    }

    @Override
    public void run() {
        Iterator iterator = this.drive.driveFiles.iterator();
        while (iterator.hasNext()) {
            com.google.api.services.drive.model.File df = (com.google.api.services.drive.model.File) iterator.next();
            // Titles match ignoring case, and several files can match, each fetched in turn.
            if (df.getTitle().equalsIgnoreCase(this.drive.selectedItem) && df.getDownloadUrl() != null && df.getDownloadUrl().length() > 0) {
                try {
                    InputStream is = GDrive.driveService.getRequestFactory().buildGetRequest(new GenericUrl(df.getDownloadUrl())).execute().getContent();
                    try {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), df.getTitle());
                        // A title such as "../x" resolves outside Downloads and is refused with an
                        // IOException, which the catch below only logs.
                        if (!isInsideFolder(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()), file)) {
                            throw new IOException("Invalid file name: " + df.getTitle());
                        }
                        this.drive.showMessage("Downloading: " + df.getTitle() + " to " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());

                        this.drive.copyStream(file, is);
                    } finally {
                        // The response stream is closed whether the copy finished or threw.
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
