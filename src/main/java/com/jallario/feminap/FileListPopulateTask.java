/*
 * Builds an array of the titles in GDrive's driveFiles, in list order, and installs it in a
 * one-line-per-item adapter on GDrive's list view; since it changes a view, it must run on the UI
 * thread.
 */
package com.jallario.feminap;

import android.widget.ArrayAdapter;

import java.util.Iterator;

class FileListPopulateTask implements Runnable {
    final GDrive drive;

    FileListPopulateTask(GDrive drive) {
        this.drive = drive;
    }

    @Override
    public void run() {
        this.drive.fileTitles = new String[this.drive.driveFiles.size()];
        int count = 0;
        Iterator iterator = this.drive.driveFiles.iterator();
        while (iterator.hasNext()) {
            this.drive.fileTitles[count] = ((com.google.api.services.drive.model.File) iterator.next()).getTitle();
            count++;
        }
        this.drive.adapter = new ArrayAdapter<>(this.drive.context, android.R.layout.simple_list_item_1, this.drive.fileTitles);
        this.drive.listView.setAdapter(this.drive.adapter);
    }
}
