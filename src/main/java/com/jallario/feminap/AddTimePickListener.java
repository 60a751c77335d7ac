/*
 * Shows a time picker for a new reminder, in 24-hour or 12-hour mode as the device sets it, and
 * passes the chosen time to the activity's timeSetListener.
 */
package com.jallario.feminap;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

class AddTimePickListener implements View.OnClickListener {
    final AddNotificationListener listener;

    AddTimePickListener(AddNotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        TimePickerDialog tpd;
        if(DateFormat.is24HourFormat(listener.activity)){
            // The picker always starts at 12:00, the default AddNotificationListener sets, not at
            // the activity's current hour and minute.
            tpd = new TimePickerDialog(listener.activity, listener.activity.timeSetListener, 12, 0, true);
        }
        else {
            tpd = new TimePickerDialog(listener.activity, listener.activity.timeSetListener, 12, 0, false);
        }

        tpd.show();
    }
}
