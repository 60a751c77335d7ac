/*
 * Button handler that asks the given GDrive to list its files on each click.
 */
package com.jallario.feminap;

import android.view.View;

class DriveButtonClickListener implements View.OnClickListener {
    final GDrive drive;

    DriveButtonClickListener(GDrive drive) {
        this.drive = drive;
    }

    @Override
    public void onClick(View view) {
        this.drive.listFiles();
    }
}
