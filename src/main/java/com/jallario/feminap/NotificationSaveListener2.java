/*
 * Saves a new reminder from the add-notification dialog: the typed name plus the hour and minute
 * held on the owning activity go into a NOTIFICATION row with FLAG 1. After the insert it closes
 * the database, starts MyService, reloads the activity's notification list, refreshes its adapter
 * and dismisses the dialog.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

class NotificationSaveListener2 implements View.OnClickListener {
    final AddNotificationListener owner;
    private final EditText nameField;
    private final Dialog dialog;

    NotificationSaveListener2(AddNotificationListener owner, EditText nameField, Dialog dialog) {
        this.owner = owner;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ContentValues values = new ContentValues();
        values.put("NAME", nameField.getText().toString());
        values.put("HOUR", owner.activity.hour);
        values.put("MIN", owner.activity.minute);
        values.put("FLAG", 1);
        Log.e("hour", "" + owner.activity.hour);
        Log.e("min", "" + owner.activity.minute);
        FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(owner.activity);
        // The opened connection is stored in the activity's database field, replacing whatever it
        // held.
        owner.activity.database = dbHelper.getWritableDatabase();
        owner.activity.database.insert("NOTIFICATION", null, values);
        owner.activity.database.close();
        owner.activity.startService(new Intent(owner.activity, MyService.class));
        // The reload must follow the insert so the new row is in the list before
        // notifyDataSetChanged redraws it.
        owner.activity.loadNotifications();
        owner.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
