/*
 * Lists the reminders stored in the NOTIFICATION table and wires the buttons for adding reminders,
 * opening them and closing the screen. loadNotifications empties the shared notifications list,
 * then refills it from every row sorted by NAME, reading each row's id, name, flag, hour and
 * minute. onCreate loads the list once and hands that same list object to the adapter, so any
 * later reload changes what the adapter holds. onStop starts MyService each time the screen leaves
 * the foreground.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class Notification extends Activity {

    private SharedPreferences prefs;
    Button button;
	/**
	 * loadNotifications clears and refills this list in place, so the adapter built in onCreate
	 * keeps referring to it.
	 */
	public ArrayList<NotificationItem> notifications=new ArrayList<>();
	NotificationAdapter adapter;
	private ListView listView;
	  Typeface typeface;
	SQLiteDatabase database;
	private Cursor cursor;
	  int hour ;
	  int minute ;
	  /**
	   * Built when the field is initialised with this activity, so it exists before onCreate runs.
	   */
	  TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);
	void loadNotifications () {
    	
		 notifications.clear();
		 // Each call opens a connection, stores it in the field and closes it once the rows are read.
		 database = new FeminapDatabaseHelper(this).getWritableDatabase();
		  cursor = database.query("NOTIFICATION", null, null, null, null, null, "NAME");
		  if (cursor.moveToFirst()) {
       // After moveToFirst, the do-while reads each row exactly once; an empty table leaves the
       // list empty.
       do {
         String text = cursor.getString(cursor.getColumnIndex("NAME"));
         Long   id   = cursor.getLong(cursor.getColumnIndex("id"));
         int   flag = cursor.getInt(cursor.getColumnIndex("FLAG"));
         int   hh = cursor.getInt(cursor.getColumnIndex("HOUR"));
         int   mm = cursor.getInt(cursor.getColumnIndex("MIN"));
           NotificationItem item=new NotificationItem(id, text,flag,hh,mm);
            notifications.add(item);
           } 
		  while (cursor.moveToNext()); }
		  cursor.close();
		  database.close();
	 }
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
	typeface= Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
    setContentView(R.layout.notification);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
    MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));
    // The list is filled before the adapter is created, so the first layout already shows the rows
    // without a change notification.
    loadNotifications();
    adapter=new NotificationAdapter(this, notifications);
    listView =(ListView)findViewById(R.id.lvApp4);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new NotificationItemClickListener(this));		
      
      Button close=(Button) findViewById(R.id.close);
      close.setOnClickListener(new NotificationCloseListener(this));
      Button add=(Button) findViewById(R.id.idadd);
      add.setOnClickListener(new AddNotificationListener(this));

   }
  @Override
  protected void onStop() {
		Intent intent = new Intent(this, MyService.class);
		// Runs on every stop, so the service starts again after reminders may have been edited;
		// Reciver also starts it after each delivered reminder.
		startService(intent);
	    super.onStop();
  }
  @Override
  protected void onDestroy() {
		// The adapter's connection serves the on/off switches as long as the screen lives.
		adapter.database.close();
	    super.onDestroy();
  }
	
}
