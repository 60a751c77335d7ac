package com.jallario.feminap;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Collects entries filtered with "trashed=false" into activity.items, then acts on each entry
 * named feminap.fm.
 */
class DriveSyncTask implements Runnable {
    private final MainActivity activity;

    DriveSyncTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Replaced on every run, so entries never carry over from an earlier sync.
        activity.items = new ArrayList<com.google.c.b.a.a.a_2>();
        com.google.c.b.a.c files = MainActivity.driveService.i();
        com.google.c.b.a.f request = null;
        do {
            try {
                request = files.a();
                request.a("trashed=false");
                com.google.c.b.a.a.g fileList = request.e();
                // Appended, so items gathers results from every pass of the loop.
                activity.items.addAll(fileList.a());
                request.b(fileList.e());
            } catch (UserRecoverableAuthIOException exception) {
                activity.startActivityForResult(exception.getIntent(), 2);
            } catch (IOException exception) {
                exception.printStackTrace();
                if (request != null) {
                    request.b(null);
                }
            }
        } while (request.h() != null && request.h().length() > 0);
        // Entries are matched on the name feminap.fm, ignoring case, and need a non-empty a().
        for (com.google.c.b.a.a.a_2 file : activity.items) {
            if (file.f().equalsIgnoreCase("feminap.fm") && file.a() != null && file.a().length() > 0) {
                try {
                    MainActivity.driveService.i().a(file.e()).e();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
