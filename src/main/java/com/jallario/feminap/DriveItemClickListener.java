/*
 * List row handler that passes the tapped row's position to GDrive.downloadItem; the row id is
 * ignored.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.AdapterView;

class DriveItemClickListener implements AdapterView.OnItemClickListener {
    final GDrive drive;

    DriveItemClickListener(GDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.drive.downloadItem(position);
    }
}
