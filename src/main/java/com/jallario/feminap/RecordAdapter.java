/*
 * Fills a list view with WeightEntry records, one row per record in list order. The records list
 * is kept as the reference passed in, so later changes to it show up once the adapter is told its
 * data changed. Each row shows the record's millisecond date as day, full month name and year,
 * followed by its value and a temperature unit label.
 */
package com.jallario.feminap;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class RecordAdapter extends BaseAdapter {

	Context context;
	int defaultValue ; 
	String countKey = "count";
	ArrayList<WeightEntry> records; 
	LayoutInflater inflater; 
	private ArrayList<Double> values = new ArrayList<Double>();
	 private SharedPreferences prefs;

	RecordAdapter(Context context, ArrayList<WeightEntry> records) {
		
		this.defaultValue = 1;

		this.context = context;
		this.records = records;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The preference is read again in every getView call, so a unit change shows up on the
		// next redraw.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}	
	WeightEntry getRecord(int i) {
		return ((WeightEntry) getItem(i));
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is also used as the id, so ids move when records are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
	     String t;
	     Calendar calendar1;
	     
	     // Unit label: 0 means Celsius, anything else Fahrenheit
	     if(prefs.getInt("Temp",0) == 0)
    	   t = context.getResources().getString(R.string.celc);   
	     else
	       t = context.getResources().getString(R.string.fareng);

		// A recycled row is reused as it is, and both text views are overwritten below, so no
		// stale text remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bt, parent, false);
		}
		
		WeightEntry record = getRecord(position);  
 
	    calendar1 = Calendar.getInstance();
	    // For example, 0 milliseconds formats as 01 January 1970 in UTC; the local time zone can
	    // shift the day.
	    calendar1.setTimeInMillis(record.date);
		
	    ((TextView) convertView.findViewById(R.id.dat)).setText(DateFormat.format("dd MMMM yyyy",calendar1).toString());	
	    ((TextView) convertView.findViewById(R.id.we)).setText(record.value + " " + t);
	     
		return convertView;
	}

}
