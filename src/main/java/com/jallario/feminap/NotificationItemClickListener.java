/*
 * Opens an edit dialog for the tapped reminder. It uses the same add_notif layout as the create
 * dialog, titled with the edit string and with the remove button left visible. The reminder's name
 * goes into the text field and its hour and minute into the activity's shared fields. The save,
 * remove, time and close buttons get listeners that hold this object and the position.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {
	final Notification activity;

	NotificationItemClickListener(Notification activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.add_notif);
		EditText editText=(EditText)dialog.findViewById(R.id.text);
		// position indexes activity.notifications, which the save and delete listeners later read
		// at the same position.
		editText.setText(activity.notifications.get(position).name);
		((TextView)dialog.findViewById(R.id.title)).setTypeface(activity.typeface);
		((Button)dialog.findViewById(R.id.save)).setTypeface(activity.typeface);
		((Button)dialog.findViewById(R.id.rem)).setTypeface(activity.typeface);
		((Button)dialog.findViewById(R.id.close)).setTypeface(activity.typeface);		
		editText.setTypeface(activity.typeface);
		// With these preloaded, saving without touching the picker writes the stored time back
		// unchanged, and TimePickClickListener opens at that time.
		activity.hour=activity.notifications.get(position).hour;
		activity.minute=activity.notifications.get(position).minute;
		// This replaces the button stored by any earlier dialog, so TimeSetListener labels this
		// one.
		activity.button=((Button)dialog.findViewById(R.id.time));		
		activity.button.setOnClickListener(new TimePickClickListener(this));
		Calendar calendar= Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, activity.notifications.get(position).hour);
		calendar.set(Calendar.MINUTE, activity.notifications.get(position).minute);
		
		SimpleDateFormat sdf;
		if(DateFormat.is24HourFormat(activity)){
			 sdf = new SimpleDateFormat("HH:mm");
		}
		else {
			 sdf = new SimpleDateFormat("hh:mm aa");
		}
				
		// The button shows the stored time in the same 12/24-hour format that TimeSetListener uses
		// after a pick.
		activity.button.setText(sdf.format(calendar.getTime()));
		((TextView)dialog.findViewById(R.id.title)).setText(activity.getResources().getString(R.string.edit));
		dialog.findViewById(R.id.save).setOnClickListener(new NotificationSaveListener(this, editText, position, dialog));
		dialog.findViewById(R.id.rem).setOnClickListener(new NotificationDeleteListener(this, position, dialog));
		dialog.findViewById(R.id.close).setOnClickListener(new DialogCancelListener2(this, dialog));
		dialog.show();		
	}
}
