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
        // Duration 0 is Toast.LENGTH_SHORT; a toast must be shown from the UI thread.
        Toast.makeText(this.drive.getApplicationContext(), this.message, 0).show();
    }
}
