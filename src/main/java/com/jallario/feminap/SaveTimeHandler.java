/*
 * Handles any message, whatever its what code, by storing a time under LastSave in preferences and
 * showing the exps toast.
 */
package com.jallario.feminap;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Calendar;

class SaveTimeHandler extends Handler {
    private final Calendar calendar;
    private final MainActivity activity;

    SaveTimeHandler(MainActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void handleMessage(Message msg) {
        // The stored time is that of the Calendar given at construction, not the time the message
        // arrives. commit() writes synchronously.
        activity.prefs.edit().putLong("LastSave", calendar.getTimeInMillis()).commit();
        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.exps), Toast.LENGTH_LONG).show();
    }
}
