/*
 * Redraws app widgets from the most recent PERIOD row whose START is not in the future. Each
 * widget shows the day count since that start, a fertile or ovulation icon, a period-due or period
 * icon, today's date and a tap target. onStart does all the work in one pass over the widget ids
 * in the intent and then stops the service, so each update request starts it anew. Colours come
 * from the "ch" preference and the cycle length from "listPref". The period fields are rewritten
 * for each widget and read only within the same pass.
 */
package com.jallario.feminap;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;

public class UpdateWidgetService extends Service {

	final String yearKey="myYear2", monthKey="myMonth2", dayKey="myDay2";
	/**
	 * One day in milliseconds, 86,400,000; the day count and every day window below are measured
	 * in it.
	 */
	long dayMillis=(long)1000*60*60*24;
	long pregnancyMillis=(long)1000*60*60*24*280;
	long weekMillis=(long)1000*60*60*24*7;
	final String nameKey="name";
	final String dateKey="myDate";

	/**
	 * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new ARGB_8888
	 * bitmap of its intrinsic size, with bounds stretched to the whole canvas. Every icon goes
	 * through here because setImageViewBitmap takes a Bitmap.
	 */
	public static Bitmap toBitmap(Drawable drawable) {
	    Bitmap bitmap;

	    if(drawable instanceof BitmapDrawable){
	        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	        bitmap =  bitmapDrawable.getBitmap();
	    } else {
	        bitmap =  Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(bitmap);
	        Paint paint = new Paint();
	        paint.setFilterBitmap(false);
	        paint.setColorFilter(new PorterDuffColorFilter(Color.RED,PorterDuff.Mode.MULTIPLY));
	        canvas.drawBitmap(bitmap, 0, 0, paint);
	        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	        drawable.draw(canvas);
	    }

	    return bitmap;
	}
	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	private Float cycleDay;
	private long periodStart,periodEnd,nextPeriodStart,ovulationDay;
	@Override
	public void onStart(Intent intent, int startId) {

		Log.i("de.vogella.android.widget.example", "Called");

		AppWidgetManager manager = AppWidgetManager.getInstance(getApplicationContext());
		// The intent must carry EXTRA_APPWIDGET_IDS. Only these ids are redrawn; allWidgetIds is
		// only logged.
		int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		int[] allWidgetIds = manager.getAppWidgetIds(new ComponentName( getApplicationContext(), MyWidgetProvider.class));
		Log.w("de.vogella.android.widget.example", "From Intent" + String.valueOf(appWidgetIds.length));
		Log.w("de.vogella.android.widget.example", "Direct" + String.valueOf(allWidgetIds.length));
		// Each widget gets a fresh RemoteViews, so the three images start hidden and only the
		// checks below that match today make them visible again.
		for (int widgetId : appWidgetIds) {
			RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_layout);
			remoteViews.setViewVisibility(R.id.img,View.GONE);
			remoteViews.setViewVisibility(R.id.img2,View.GONE);
			remoteViews.setViewVisibility(R.id.img3,View.GONE);
			final SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);   
			Typeface.createFromAsset(getApplicationContext().getAssets(), "Roboto-Light.ttf");
			
			// The five branches map "ch" values 0 to 4 to a background and an icon tint; any other
			// value leaves the layout's own colours.
			if (prefs.getInt("ch",0)==0) {
			remoteViews.setInt(R.id.main, "setBackgroundResource", R.drawable.shadow2);
			remoteViews.setInt(R.id.digit, "setTextColor", Color.parseColor("#444a4a"));
			remoteViews.setInt(R.id.img, "setColorFilter", getResources().getColor(R.color.c1_2));
			remoteViews.setInt(R.id.img3, "setColorFilter", getResources().getColor(R.color.c1_2));		
			}
			if (prefs.getInt("ch",0)==1) {
			remoteViews.setInt(R.id.main, "setBackgroundResource", R.drawable.shadow22);		
			remoteViews.setInt(R.id.digit, "setTextColor", Color.parseColor("#444a4a"));
			remoteViews.setInt(R.id.img, "setColorFilter", getResources().getColor(R.color.c2_2));
			remoteViews.setInt(R.id.img3, "setColorFilter", getResources().getColor(R.color.c2_2));	
			}
			if (prefs.getInt("ch",0)==2) {
			remoteViews.setInt(R.id.main, "setBackgroundResource", R.drawable.shadow23);		
			remoteViews.setInt(R.id.digit, "setTextColor", Color.parseColor("#444a4a"));
			remoteViews.setInt(R.id.img, "setColorFilter", getResources().getColor(R.color.c3_2));
			remoteViews.setInt(R.id.img3, "setColorFilter", getResources().getColor(R.color.c3_2));	
			}
			if (prefs.getInt("ch",0)==3) {
			remoteViews.setInt(R.id.main, "setBackgroundResource", R.drawable.shadow24);		
			remoteViews.setInt(R.id.digit, "setTextColor", Color.parseColor("#444a4a"));
			remoteViews.setInt(R.id.img, "setColorFilter", getResources().getColor(R.color.c4_2));
			remoteViews.setInt(R.id.img3, "setColorFilter", getResources().getColor(R.color.c4_2));	
			}
			if (prefs.getInt("ch",0)==4) {
			remoteViews.setInt(R.id.main, "setBackgroundResource", R.drawable.shadow25);		
			remoteViews.setInt(R.id.digit, "setTextColor", Color.parseColor("#444a4a"));
			remoteViews.setInt(R.id.img, "setColorFilter", getResources().getColor(R.color.c5_2));
			remoteViews.setInt(R.id.img3, "setColorFilter", getResources().getColor(R.color.c5_2));	
			}
			
			Calendar today=Calendar.getInstance();
			FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(getApplicationContext());
			// Rows come ordered by START, so moveToLast picks the latest period that has begun.
			// With no such row, the digit and icons stay as laid out.
			Cursor cursor=dbHelper.getWritableDatabase().query("PERIOD", null, "START<="+today.getTimeInMillis(), null, null, null, "START");
			if(cursor.moveToLast()){
				periodStart=(CalendarFragment.startOfDay(cursor.getLong(cursor.getColumnIndex("START"))));
				periodEnd=(CalendarFragment.startOfDay(cursor.getLong(cursor.getColumnIndex("END"))));
				ovulationDay=(CalendarFragment.startOfDay(cursor.getLong(cursor.getColumnIndex("OVUL"))));
				// The 10 s added to now is also used in the window checks below. Example: if
				// periodStart lies 3.5 days before now, this gives about 3.5, shown as 4 at the
				// digit line, so the start day itself shows 1.
				cycleDay = ((today.getTimeInMillis()+10000) - periodStart) / (float) dayMillis;
				// A listPref that is not a whole number makes parseInt throw
				// NumberFormatException.
				int cycLength = Integer.parseInt(prefs.getString("listPref", "28"));				
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(periodStart);
				// A lenient Calendar rolls an oversized day into later months. For example, a
				// start on 20 March with length 28 gives day 48, which becomes 17 April;
				// nextPeriodStart is that expected next start.
				cal.set(Calendar.DAY_OF_MONTH, cycLength+cal.get(Calendar.DAY_OF_MONTH));
				nextPeriodStart=cal.getTimeInMillis();
				// fertile window: four days on either side of ovulation
				if(ovulationDay-4*dayMillis<=today.getTimeInMillis()+10000 && today.getTimeInMillis()+10000<=ovulationDay+4*dayMillis){
					remoteViews.setImageViewBitmap(
							R.id.img, toBitmap(getResources().getDrawable(R.drawable.fertil2))
							);	
					remoteViews.setViewVisibility(R.id.img,View.VISIBLE);	
				}
				
				// Formatted day strings are compared, so only the calendar day counts, not the
				// time. Running after the fertile check, this replaces that icon on the same view.
				if (DateFormat.format("dd MMMM yyyy", ovulationDay).equals(DateFormat.format("dd MMMM yyyy", today.getTime()))) {
					remoteViews.setImageViewBitmap(
							R.id.img, toBitmap(getResources().getDrawable(R.drawable.ovul2))
							);
						remoteViews.setViewVisibility(R.id.img,View.VISIBLE);	
					}
					// next period expected within three days
					if (today.getTimeInMillis()+10000 >= nextPeriodStart-3*dayMillis && today.getTimeInMillis() <= nextPeriodStart) {
						Log.e("asdasd","asdasd");
						remoteViews.setInt(R.id.img3, "setColorFilter", getResources().getColor(R.color.grey2));
						remoteViews.setImageViewBitmap(
								R.id.img3, toBitmap(getResources().getDrawable(R.drawable.tu4ka))
							);
						remoteViews.setViewVisibility(R.id.img3,View.VISIBLE);
					}
				
				remoteViews.setTextViewText(R.id.digit, (cycleDay.intValue()+1)+"");
				
				// Checked last, so during the period itself the menses icon and red tint replace
				// the period-due icon on img3.
				if (periodStart<=today.getTimeInMillis() && today.getTimeInMillis()<=periodEnd) {
					remoteViews.setImageViewBitmap(
							R.id.img3, toBitmap(getResources().getDrawable(R.drawable.menses))
							);
					remoteViews.setViewVisibility(R.id.img3,View.VISIBLE);
					remoteViews.setInt(R.id.img3, "setColorFilter", Color.parseColor("#b41d30"));
				}
			}
			// A new helper is opened for each widget and closed here together with its cursor.
			cursor.close();
			dbHelper.close();

			
			remoteViews.setTextViewText(R.id.wd, DateFormat.format("EEE dd MMM", new Date())+"");
			
			
			// Tapping the widget opens the Lock activity and passes the same widget ids.
			// FLAG_IMMUTABLE means whoever fires the PendingIntent cannot fill in or change its
			// extras.
			Intent lockIntent = new Intent(getApplicationContext(), Lock.class);
			lockIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			lockIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
					0, lockIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.layout, pendingIntent);

			manager.updateAppWidget(widgetId, remoteViews);
		}
		// Stops after one pass, so the next update must start the service again.
		stopSelf();
		super.onStart(intent, startId);
	}
}
