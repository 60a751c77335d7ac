/*
 * Writes every file in filePaths into a new zip archive at zipPath, copying each file in 2048-byte
 * chunks. Entries are named by the part of the path after the last "/".
 */
package com.jallario.feminap;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {
  private String[] filePaths;
  private String zipPath;
  
  public ZipCompressor(String[] filePaths, String zipPath) {
    this.filePaths = filePaths;
    this.zipPath = zipPath;
  }
  
  public void compressFiles() throws IOException {
    int BUFFER = 2048;
    try {
      BufferedInputStream origin = null;
      FileOutputStream dest = new FileOutputStream(zipPath);
      ZipOutputStream out = new ZipOutputStream(
                                  new BufferedOutputStream(dest));
      byte data[] = new byte[BUFFER];
      for(int i = 0; i < filePaths.length; i++) {
        Log.v("Compress", "Adding: " + filePaths[i]);
        FileInputStream fi = new FileInputStream(filePaths[i]);
        origin = new BufferedInputStream(fi, BUFFER);

        // Two paths with the same file name produce the same entry name, which makes putNextEntry
        // throw a ZipException.
        ZipEntry entry = new ZipEntry(filePaths[i].substring(
            filePaths[i].lastIndexOf("/") + 1));
        out.putNextEntry(entry);
        int count;

        // read returns -1 at end of file; count can be smaller than the buffer, so only count
        // bytes are written.
        while ((count = origin.read(data, 0, BUFFER)) != -1) {
          out.write(data, 0, count);
        }
        origin.close();
      }
      // Closing writes the zip's central directory; if any step before it throws, it is skipped
      // and the archive is left incomplete.
      out.close();
    } catch(Exception e) {
      // Printed, then passed on to the caller.
      e.printStackTrace();
      // Rethrown unchanged; Java allows this under the declared IOException because the try block
      // throws only IOException or unchecked exceptions.
      throw e;
    }
  }
  
}
