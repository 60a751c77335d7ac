/*
 * Draws a weight chart from the WEIGHT table: either every entry of one month against its date, or
 * one point per month of a year against month numbers 1 to 12. onCreate opens the database, sets
 * the title, wires the buttons and the spinner to listener classes, then draws. onResume draws
 * again, so the first display draws twice, and onDestroy closes the database. drawChart reads and
 * writes shared state: the database, prefs, titleView, the Y range fields and the Calendar passed
 * in, normally today, which it leaves on the first of its month. Weights appear in the unit picked
 * by the "Lb" preference.
 */
package com.jallario.feminap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Weight extends Activity {

	
    /**
     * Rebound on every query in drawChart and closed before the method moves on.
     */
    private Cursor cursor;	
	SQLiteDatabase database;
	private Spinner periodSpinner;
	private ArrayAdapter<CharSequence> spinnerAdapter;
	TextView titleView;
	Calendar today;	
	/**
	 * Month mode reseeds these from the first entry, year mode from the first month's point, so
	 * each range fits the weights shown.
	 */
	double minWeight=30, maxWeight=150;
	/**
	 * Passed to drawChart as mode: 0 draws a month, any other value a year.
	 */
	int viewMode=0;
	Typeface font;
	SharedPreferences prefs;
		
	/**
	 * Rebuilt on every draw and swapped into the graphw layout in place of the previous chart.
	 */
	private GraphicalView chartView;
	
	// mode 0 plots every entry of one month, otherwise the last entry of each month of the year
	final void drawChart(Calendar cal, int mode, int kg_or_lb) 
	{    		
	    			
			// Filled in step, so index i of dates belongs to index i of weights.
			List<Date> dates = new ArrayList<Date>(); 		
			List<Double> weights = new ArrayList<Double>();  
			Double weight=0d;       
		    Calendar c;
			c = Calendar.getInstance();  				
		
			if(mode==0)
		    {			
			c.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);	    			
			// The lower bound sits 10 s before local midnight on the 1st, so an entry stored just
			// before midnight still counts. The upper bound is 23:59:59 on the last day, using the
			// length of cal's month. Calendar.set keeps the current time's milliseconds in both
			// bounds.
			long dateLess=c.getTimeInMillis()-10000;
			c.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.getActualMaximum(Calendar.DAY_OF_MONTH),23,59,59);    			
			long dateGreater=c.getTimeInMillis();
			cursor = database.query("WEIGHT", null, "( DAT BETWEEN ? AND ? ) ", new String[] {""+dateLess , ""+dateGreater }, null, null, "DAT");
	     
			     if (cursor.moveToFirst()) 		
				 {
				 Calendar calF = Calendar.getInstance();
				 calF.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);	
				    GregorianCalendar grgCal = new GregorianCalendar(); 
				    grgCal.setTimeInMillis(calF.getTimeInMillis());
				     
				    calF.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), calF.getActualMaximum(Calendar.DAY_OF_MONTH),23,59,59);    			
				     grgCal.setTimeInMillis(calF.getTimeInMillis());

				     // With "Lb" 0 the stored value is kept; otherwise it is divided by 0.454.
				     // Both cases round to one decimal. Example: 70 stored gives 70/0.454 =
				     // 154.19, times 10 rounds to 1542, shown as 154.2.
				     if (prefs.getInt("Lb", 0)==0)    				     
				    weight=Math.round((cursor.getDouble(cursor.getColumnIndex("W")))*10)/10.0;
				     else
				     {
				    weight=Math.round((cursor.getDouble(cursor.getColumnIndex("W")))/0.454*10)/10.0;    				    
				     }    				    
					// Seeding from the first entry lets the loop only widen the range.
					maxWeight=weight;	
					minWeight=weight;			
					int cnt=0;
					do   
					{  
					// Each point sits on its entry's day with hour, minute and second zeroed, so
					// entries on the same day share an x position.
					Calendar update = Calendar.getInstance();
					update.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("DAT")));    				    		
					update.set(Calendar.HOUR_OF_DAY, 0);
					update.set(Calendar.MINUTE, 0);
					update.set(Calendar.SECOND, 0);
				    GregorianCalendar grgCal2 = new GregorianCalendar(); 
				    grgCal2.setTimeInMillis(update.getTimeInMillis());
				    dates.add(grgCal2.getTime());     
				    
				    if (prefs.getInt("Lb", 0)==0)  
					weight=Math.round((cursor.getDouble(cursor.getColumnIndex("W")))*10)/10.0;
				    else
				    weight=Math.round((cursor.getDouble(cursor.getColumnIndex("W")))/0.454*10)/10.0;
					
				    weights.add(weight); 
				  
				    if (weight>maxWeight) 
					maxWeight=weight;	
					if (weight<minWeight) 
					minWeight=weight;	
					cnt++;
					} 
					while (cursor.moveToNext());			
				 } 	
				 else
					{
					 Calendar calF = Calendar.getInstance();
					 calF.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);	
					    GregorianCalendar grgCal = new GregorianCalendar(); 
					    grgCal.setTimeInMillis(calF.getTimeInMillis());
					     
					    calF.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), calF.getActualMaximum(Calendar.DAY_OF_MONTH),23,59,59);    			
					     grgCal.setTimeInMillis(calF.getTimeInMillis());
					     }
				
		    cursor.close();     
		    }
		    else
		    {
				Calendar calF = Calendar.getInstance();
			    GregorianCalendar grgCal = new GregorianCalendar(); 
				calF.set(cal.get(Calendar.YEAR), 11, 31,23,59,59);						 
				int cnt=0;
			for (int i=0; i<12; i++)			
			{
				c.set(cal.get(Calendar.YEAR), i, 1, 0, 0, 0);	    			
				long dateLess=c.getTimeInMillis()-10000;
				// getActualMaximum is read after c has moved to month i, so February ends on the
				// 28th or 29th as that year has it.
				c.set(cal.get(Calendar.YEAR), i, c.getActualMaximum(Calendar.DAY_OF_MONTH),23,59,59);    			
				long dateGreater=c.getTimeInMillis();
				cursor = database.query("WEIGHT", null, "( DAT BETWEEN ? AND ? ) ", new String[] {dateLess +"" , ""+dateGreater }, null, null, "DAT");
		     
				     // Rows come ordered by DAT, so the last one is the month's latest entry; a
				     // month without entries adds no point.
				     if (cursor.moveToLast()) 		
					 {
				    // Only the month of this date is used later, as the x value.
				    grgCal.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("DAT")));
				    dates.add(grgCal.getTime());    				    
				    if (prefs.getInt("Lb", 0)==0)  
					weight=Math.round((cursor.getDouble(cursor.getColumnIndex("W")))*10)/10.0;
				    else
				    weight=Math.round((cursor.getDouble(cursor.getColumnIndex("W")))/0.454*10)/10.0;
				    weights.add(weight); 
				    // The first month that has an entry seeds the range.
				    if (cnt==0) { maxWeight=weight; minWeight=weight; }
				    if (weight>maxWeight) 
					maxWeight=weight;	
					if (weight<minWeight) 
					minWeight=weight;	
					cnt++;
					}
					else
					 if (i==0)
					{
					 calF.set(cal.get(Calendar.YEAR), 0, 1,0,0,0);						 
					 grgCal.setTimeInMillis(calF.getTimeInMillis());
					}    				    
				cursor.close();
			}			
		    }      	    
		    TimeSeries chartSeries = new TimeSeries(getResources().getString(R.string.Weight));	
		    
		    // Month mode plots at the real dates; year mode plots at month numbers 1 to 12, read
		    // back from each stored date.
		    for (int i=0;i<dates.size(); i++)
		    {
		    	if(mode==0)
		    	 chartSeries.add(dates.get(i), weights.get(i));
		    		    	
		    	else
		    	{
		    c=Calendar.getInstance();    	
		    c.setTime(dates.get(i));	    			   
		    chartSeries.add(c.get(Calendar.MONTH)+1, weights.get(i));   
		    	}
		    }        
		    XYMultipleSeriesDataset seriesSet = new XYMultipleSeriesDataset();		
		    seriesSet.addSeries(chartSeries); 
		    XYSeriesRenderer render = new XYSeriesRenderer();		    
		    render.setColor(Color.GREEN);		  
		    render.setPointStyle(PointStyle.CIRCLE);		
		    render.setFillPoints(true);	
		    render.setLineWidth(2.0F);
		    XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();		 
		    mRenderer.setAxesColor(Color.GRAY);
		    mRenderer.setXLabelsColor(Color.GRAY);
		    mRenderer.setYLabelsColor(0, Color.GRAY);
		    mRenderer.setShowGrid(true);
		    mRenderer.setXLabelsAlign(Paint.Align.RIGHT);       
		    mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		    // The axis pads one unit on each side of the range. With no entries the fields keep
		    // their previous values: 30 and 150 on a first draw, giving 29 to 151.
		    mRenderer.setYAxisMin(minWeight-1);
		    mRenderer.setYAxisMax(maxWeight+1);	
			Configuration sysConf = getResources().getConfiguration();
			Locale curLocale = sysConf.locale;				
	
	    mRenderer.setGridColor(Color.GRAY);	
	   mRenderer.setLabelsTextSize(18.0F);	 
	   		if(mode==0)
		    {
		    // R.array.month is indexed by the 0-based Calendar.MONTH.
		    String []month2 = getResources().getStringArray(R.array.month);						
				titleView.setText(month2[cal.get(Calendar.MONTH)]+" "+DateFormat.format("yyyy", cal));				
		    }
		    else
		    {
					titleView.setText(DateFormat.format("yyyy", cal)+"");		
		    }
	   
	    mRenderer.setAxisTitleTextSize(14.0F);
	    mRenderer.setLegendTextSize(14.0F);    
	    mRenderer.setYLabels(20); 
	    mRenderer.setShowLegend(false);
	    mRenderer.addSeriesRenderer(render);	 
	    mRenderer.setPanEnabled(true, true);
	    if(mode==0)
	    {
	    // These calls move the caller's Calendar. The X range runs from midnight on the 1st to
	    // midnight on the last day, so points on the last day sit on the right edge.
	    cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);	    
	    long startRange=cal.getTimeInMillis();	    
	    cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.getActualMaximum(Calendar.DAY_OF_MONTH), 0, 0,0);	   
	    long endRange=cal.getTimeInMillis();
				
	    mRenderer.setXAxisMax(endRange);
	    mRenderer.setXAxisMin(startRange);
         mRenderer.setZoomEnabled(true);
         // Panning and zooming stay within the month on X and within 0 to 100 on Y.
         mRenderer.setPanLimits(new double[] {startRange, endRange, 0, 100});
         mRenderer.setZoomLimits(new double[] {startRange, endRange, 0, 100});	
	    
					
		// One label per day of the month; the "d" pattern prints the day number.
		mRenderer.setXLabels(cal.getActualMaximum(Calendar.DAY_OF_MONTH));   
		
         chartView = ChartFactory.getTimeChartView(getBaseContext(), seriesSet, mRenderer, "d");    
         					
	    }
	    else
	    {
			// Year mode fixes the X axis to months 1 to 12, with one label each and the same 0 to
			// 100 Y limits.
			mRenderer.setXAxisMax(12);
		  mRenderer.setXAxisMin(1);		    
         mRenderer.setZoomEnabled(true);
         mRenderer.setPanLimits(new double[] {1, 12, 0, 100});
         mRenderer.setZoomLimits(new double[] {1, 12, 0, 100});			
		mRenderer.setXLabels(12);         
         chartView = ChartFactory.getLineChartView(Weight.this, seriesSet, mRenderer);     
	    }
	    mRenderer.setBackgroundColor(Color.WHITE);  
	LinearLayout layout = (LinearLayout) findViewById(R.id.graphw);
	layout.removeAllViews();
		layout.addView(chartView); 
		// Leaves cal on the first of its month at 00:00:00 in both modes, which is where today
		// stands after any draw.
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  // The window feature and setTheme must come before setContentView to take effect, and
		  // prefs is read first because setTheme needs "ch".
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  prefs=PreferenceManager.getDefaultSharedPreferences(this); 		
		  today = Calendar.getInstance();			
		setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
		font = Typeface.createFromAsset(this.getAssets(), "Roboto-Light.ttf");
	    setContentView(R.layout.weight);	    
	    MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));
	    final Button dialogButton= (Button) findViewById(R.id.edit);   
	    dialogButton.setOnClickListener(new OpenWeightListListener(this)) ;	    
	    final Button dialogButton2= (Button) findViewById(R.id.idadd);   
		dialogButton2.setOnClickListener(new AddWeightClickListener(this));
		periodSpinner = (Spinner) findViewById(R.id.Spinner);
		spinnerAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		periodSpinner.setAdapter(spinnerAdapter);
		// Month is added first, then year, at spinner positions 0 and 1.
		spinnerAdapter.add(getResources().getString(R.string.month));
		spinnerAdapter.add(getResources().getString(R.string.year));
	    periodSpinner.setOnItemSelectedListener(new WeightSpinnerListener(this));	    
		// titleView and database are set before the first drawChart, which writes the title and
		// queries the table.
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(DateFormat.format("MMMM yyyy", today));
		 FeminapDatabaseHelper sqlH = new FeminapDatabaseHelper(this);
		 database=sqlH.getWritableDatabase();
		 drawChart(today,viewMode,prefs.getInt("Lb", 0));
		 final ImageView imb2 = (ImageView) findViewById(R.id.previous);    
			imb2.setOnClickListener(new PreviousPeriodListener(this)	);
			final ImageView imb = (ImageView) findViewById(R.id.next);    
			imb.setOnClickListener(new NextPeriodListener(this));			
			final Button dialogButton5= (Button) findViewById(R.id.close);					  					
			dialogButton5.setOnClickListener(new FinishWeightListener(this)) ;
			
	}	
	 @Override
		protected void onResume() {
		    super.onResume();
		 drawChart(today,viewMode,prefs.getInt("Lb", 0)); 	
		}
	 @Override
		protected void onDestroy() {
		    // Closes the connection opened in onCreate, which every drawChart query uses.
		    database.close();
		    super.onDestroy();
		}
	 
}
