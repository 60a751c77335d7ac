package com.jallario.feminap;

import android.widget.Toast;

class ToastTask implements Runnable {
    final GDrive drive;
    private final String message;

    ToastTask(GDrive drive, String message) {
        this.drive = drive;
        this.message = message;
    }

    @Override
    public void run() {
        // A toast must be shown from the UI thread.
        Toast.makeText(this.drive.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
