/*
 * Feeds a list of measurement records to a list view, one item_meas row per record, showing its
 * date and its chest, waist and hip values. Each bind reads the "In" preference: 0 shows the
 * stored values with the cm label, and any other value multiplies them by 0.394 and shows the inch
 * label. Both modes round to one decimal place. The three fonts are loaded once in the constructor
 * and applied on every bind.
 */
package com.jallario.feminap;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MeasureAdapter extends BaseAdapter {
	Context context;
	ArrayList<MeasureRecord> items;
	LayoutInflater inflater;
	Typeface lightFont,lightItalicFont,condensedBoldFont;
	String countKey="count";
	int initialCount=1;
	private SharedPreferences prefs;
	private ArrayList<Double> values= new ArrayList<Double>();

	
	MeasureAdapter(Context context, ArrayList<MeasureRecord> items) {
		this.context=context;
		this.items=items;
		inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lightItalicFont = Typeface.createFromAsset(this.context.getAssets(), "Roboto-LightItalic.ttf");
        condensedBoldFont=  Typeface.createFromAsset(this.context.getAssets(), "RobotoCondensed-Bold.ttf");
        lightFont = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
	}

	/**
	 * Casts getItem's result back; position must lie in 0..size-1 or the list throws.
	 */
	MeasureRecord getMeasurement(int position) {
		return((MeasureRecord)getItem(position));
	}

	@Override
	public int getCount() {
		return(items.size());
	}

	@Override
	public Object getItem(int position) {
		return(items.get(position));
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when records are added or removed.
		return(position);
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		View row = convertView;
		
		// A recycled row is reused as given; every field below is set again, so no text from a
		// previous record survives.
		if (row == null) {			
			
			row=inflater.inflate(R.layout.item_meas, parent, false);
		}
		String unit;
        MeasureRecord record=getMeasurement(position);
        // The preference is read on each bind, so a unit change appears the next time rows are
        // drawn.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getInt("In", 0)==0) {
        	unit=context.getResources().getString(R.string.cm);
        }else {
        	unit=context.getResources().getString(R.string.in);
        }
		 ((TextView)row.findViewById(R.id.dat)).setText(DateFormat.format("dd MMM yyyy", record.date));
		 ((TextView)row.findViewById(R.id.dat)).setTypeface(lightItalicFont);
		 ((TextView)row.findViewById(R.id.chest)).setTypeface(lightFont);
		 ((TextView)row.findViewById(R.id.hip)).setTypeface(lightFont);
		 ((TextView)row.findViewById(R.id.weist)).setTypeface(lightFont);	 
		 // Math.round on the value times 10, divided by 10.0, keeps one decimal. A chest of 90 in
		 // inch mode gives 0.394*90*10 = 354.6, which rounds to 355 and shows as 35.5.
		 if (prefs.getInt("In", 0)==0) {
		 ((TextView)row.findViewById(R.id.chest)).setText(Math.round(record.chest*10.0)/10.0+" "+unit);
		 ((TextView)row.findViewById(R.id.weist)).setText(Math.round(record.waist*10.0)/10.0+" "+unit);
	     ((TextView)row.findViewById(R.id.hip)).setText(Math.round(record.hip*10.0)/10.0+" "+unit);
	     }else {
	    	 ((TextView)row.findViewById(R.id.chest)).setText(Math.round(0.394*record.chest*10.0)/10.0+" "+unit);
			 ((TextView)row.findViewById(R.id.weist)).setText(Math.round(0.394*record.waist*10.0)/10.0+" "+unit);
		     ((TextView)row.findViewById(R.id.hip)).setText(Math.round(0.394*record.hip*10.0)/10.0+" "+unit); 
			 
	     }
		return(row);
	}
}
