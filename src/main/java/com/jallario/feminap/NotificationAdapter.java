/*
 * Binds the reminder list to item_notif rows, each with the reminder's name, its time in the
 * device's 12- or 24-hour format, and an on/off checkbox. The list lives in a static field, so the
 * last adapter built replaces it for every instance. Checkbox changes go to
 * NotificationCheckListener, which finds the item from the row's tag and writes its flag through
 * the database opened in the constructor.
 */
package com.jallario.feminap;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class NotificationAdapter extends BaseAdapter {
	private Typeface font;
	Context context;
	static ArrayList<NotificationItem> notifications;
	SQLiteDatabase database;
	LayoutInflater inflater;
	long lastId =0;
	int selected=0;
	CompoundButton.OnCheckedChangeListener checkListener=new NotificationCheckListener(this);
	
	
	NotificationAdapter(Context context, ArrayList<NotificationItem> notifications) {
		this.context = context;
		NotificationAdapter.notifications = notifications;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FeminapDatabaseHelper helper= new FeminapDatabaseHelper(this.context);
		database = helper.getWritableDatabase();
		font = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
	}

		
	NotificationItem getNotification(int position) {
		return((NotificationItem)getItem(position));
	}	

	@Override
	public int getCount() {
		return(notifications.size());
	}

	@Override
	public Object getItem(int position) {
		return(notifications.get(position));
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; the database id is kept in the item itself.
		return(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row=inflater.inflate(R.layout.item_notif, parent, false);
		}
		NotificationItem item = getNotification(position);
		// Only hour and minute are set; the date stays today's and is used only for formatting.
		Calendar cal=Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, item.hour);
		cal.set(Calendar.MINUTE, item.minute);
		SimpleDateFormat sdf;
		if(DateFormat.is24HourFormat(context)){
			 sdf = new SimpleDateFormat("HH:mm");
		}
		else {
			 // For 14:05, "HH:mm" gives 14:05, and "hh:mm aa" gives 02:05 followed by the locale's
			 // PM marker.
			 sdf = new SimpleDateFormat("hh:mm aa");
		}
		
		
		((TextView)row.findViewById(R.id.name)).setText(item.name);
		((TextView)row.findViewById(R.id.name)).setTypeface(font);
		((TextView)row.findViewById(R.id.val)).setText(sdf.format(cal.getTime()));
		((TextView)row.findViewById(R.id.val)).setTypeface(font);
		
		CheckBox cb=((CheckBox)row.findViewById(R.id.cbBox));
		cb.setOnCheckedChangeListener(checkListener);
		// The tag is set before setChecked because a change of checked state fires the listener,
		// which reads the tag to find the item; otherwise a recycled row would point at its old
		// position.
		cb.setTag(Integer.valueOf(position));
		// A flag of 1 shows as checked; any other value shows as unchecked.
		if (item.flag==1) {
				
				cb.setChecked(true);
		}else {
				
				cb.setChecked(false);
		}
		return(row);		
	}
	
}
