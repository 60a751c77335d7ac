/*
 * Opens the dialog for creating a reminder, using the add_notif layout with the remove button
 * hidden. It resets the activity's shared hour and minute to 12:00. It also stores the dialog's
 * time button in the activity, so the time-picker callback and the save listener work on that
 * shared state.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class AddNotificationListener implements  View.OnClickListener {
    final Notification activity;

    AddNotificationListener(Notification activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_notif);
        ((TextView)dialog.findViewById(R.id.title)).setTypeface(activity.typeface);
        ((Button)dialog.findViewById(R.id.save)).setTypeface(activity.typeface);
        ((Button)dialog.findViewById(R.id.rem)).setTypeface(activity.typeface);
        ((Button)dialog.findViewById(R.id.close)).setTypeface(activity.typeface);
        // The save listener reads these fields, so without the reset a new reminder would take the
        // time left over from the last dialog.
        activity.hour=12;
        activity.minute=0;
        ((Button)dialog.findViewById(R.id.rem)).setVisibility(View.GONE);
        EditText editText=(EditText)dialog.findViewById(R.id.text);
        editText.setTypeface(activity.typeface);
        // TimeSetListener writes the picked time into whichever button is stored here.
        activity.button=((Button)dialog.findViewById(R.id.time));
        activity.button.setOnClickListener(new AddTimePickListener(this));
        dialog.findViewById(R.id.save).setOnClickListener(new NotificationSaveListener2(this, editText, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissListener2(this, dialog));
        dialog.show();
    }
}
