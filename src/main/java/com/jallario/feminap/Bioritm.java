/*
 * Shows three sine curves with periods of 23, 28 and 33 days, counted from a birth date stored in
 * the preferences yr, mr and dr. They appear as a time chart, along with each curve's value for
 * today as a percentage. onCreate looks up the three text views before calling buildDataset, which
 * writes the percentages and the title while it fills the series; it then builds the renderer and
 * adds the chart. refreshValues recomputes the title and percentages for selectedDate and needs
 * the birthDate that buildDataset leaves set.
 */
package com.jallario.feminap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class Bioritm extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(ThemeResolver.getThemeResource(sharedPreferences.getInt("ch", 0)));

		setContentView(R.layout.bioritm);


		Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		
		Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));
		
		TextView titleDiary = (TextView) findViewById(R.id.iddiary);
		titleDiary.setTypeface(typeface);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		// These views must be found before buildDataset, which sets their text.
		fizText = (TextView) findViewById(R.id.fiz);
		emoText = (TextView) findViewById(R.id.emo);
		intelText = (TextView) findViewById(R.id.intel);
		

		final Button close = (Button) findViewById(R.id.close);
		close.setOnClickListener(new FinishBioritmListener(this));
		
		final Button inf = (Button) findViewById(R.id.inf);
		inf.setOnClickListener(new OpenBioInfoListener(this));
		
		// Starts at the current moment, time of day included.
		selectedDate = Calendar.getInstance();

		ImageView previous = (ImageView) findViewById(R.id.previous);
		previous.setOnClickListener(new PreviousDayListener(this));
		
		ImageView next = (ImageView) findViewById(R.id.next);
		next.setOnClickListener(new NextDayListener(this));
		
		XYMultipleSeriesDataset dataset = buildDataset();
		XYMultipleSeriesRenderer renderer = buildRenderer();

		chartContainer = (LinearLayout) findViewById(R.id.graphw);
		
		// The time chart labels its x values, which are epoch milliseconds, with the pattern dd
		// MMM.
		chartView = ChartFactory.getTimeChartView(this, dataset, renderer, "dd MMM"); // returns a new graph every time
		chartContainer.addView(chartView);
		
	}

	TextView fizText;
	TextView emoText;
	TextView intelText;
	
    private GraphicalView chartView;
	LinearLayout chartContainer;

	    /**
	     * Reused by buildDataset: first today's midnight, then moved 90 days back and stepped
	     * forward one day per chart point.
	     */
	    Calendar currentDate ;
		/**
		 * Days from birthDate to the chart point being added.
		 */
		long dayOffset;
		/**
		 * Whole days from birthDate to the day whose percentages are shown.
		 */
		long dayDelta;
		/**
		 * Midnight of the stored birth date; set in buildDataset and read by refreshValues.
		 */
		Calendar birthDate;
		SharedPreferences sharedPreferences;

	/**
	 * Fills the three series and, as a side effect, writes the percentage texts and the title for
	 * today.
	 */
	private XYMultipleSeriesDataset buildDataset() {
		
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		
        fizSeries = new XYSeries(""+getResources().getString(R.string.fiz));
        emoSeries = new XYSeries(""+getResources().getString(R.string.emo));
        intelSeries = new XYSeries(""+getResources().getString(R.string.intel));
        
	    // The time is cleared to midnight first because the later three-argument set changes only
	    // the date fields. set does not clear milliseconds, and the rounding below drops them.
	    birthDate = java.util.Calendar.getInstance();
	    birthDate.set(birthDate.get(java.util.Calendar.YEAR), 
	    		birthDate.get(java.util.Calendar.MONTH), 
	    		birthDate.get(java.util.Calendar.DAY_OF_MONTH),
        		0, 0, 0);
	    currentDate = java.util.Calendar.getInstance();
	    currentDate.set(currentDate.get(java.util.Calendar.YEAR), 
	    		currentDate.get(java.util.Calendar.MONTH), 
	    		currentDate.get(java.util.Calendar.DAY_OF_MONTH),
        		0, 0, 0);
	    
	    // mr goes in directly as a Calendar month, which counts from 0, so the default 1 is
	    // February; with all defaults the birth date is 10 February 2000.
	    birthDate.set(
	    		sharedPreferences.getInt("yr", 2000), 
	    		sharedPreferences.getInt("mr", 1), 
	    		sharedPreferences.getInt("dr", 10));
	    // Counts whole days, rounded so that a day of 23 or 25 hours at a summer time change still
	    // counts as one. For example, a birth date 10 days ago gives 10, and sin(2π·10/23) is about
	    // 0.40, shown as 40%.
	    dayDelta = Math.round((currentDate.getTimeInMillis() - birthDate.getTimeInMillis())/(1000.0*60*60*24)); 
	    // The sines are multiplied by 100 and later rounded to whole percentages.
	    double m_fiz = Math.sin(2 * Math.PI * (dayDelta) / 23);
	    double m_emo = Math.sin(2 * Math.PI * (dayDelta) / 28);
	    double m_intel = Math.sin(2 * Math.PI * (dayDelta) / 33);
	    if(m_fiz <= 1 && m_fiz >= -1) {
	    	fizValue = m_fiz * 100;
	    } 
	    if ( m_emo <= 1 && m_emo >= -1) {
	    	emoValue = m_emo * 100;
	    }
	    if ( m_intel <= 1 && m_intel >= -1) {
	    	intelValue = m_intel * 100;
	    }
	    fizText.setText(getResources().getString(R.string.fiz)+":" + Math.round(fizValue)+"%");
	    emoText.setText(getResources().getString(R.string.emo)+":" + Math.round(emoValue)+"%");	    
	    intelText.setText(getResources().getString(R.string.intel)+":" + Math.round(intelValue)+"%");	    
	    
		TextView date = (TextView) findViewById(R.id.title);
		date.setText(DateFormat.format("dd MMMM yyyy", currentDate));
	
		// the chart starts 90 days before today
		currentDate.set(currentDate.get(java.util.Calendar.YEAR), 
	    		currentDate.get(java.util.Calendar.MONTH), 
	    		currentDate.get(java.util.Calendar.DAY_OF_MONTH)-90);

		// dayOffset is 90 less than today's dayDelta, e.g. 10 becomes -80; sin takes the negative
		// argument as it is.
		dayOffset = Math.round((currentDate.getTimeInMillis() - birthDate.getTimeInMillis())/(1000.0*60*60*24));
		long calendarTimeInMillis = currentDate.getTimeInMillis();
		
		int counter = 0;
		// 180 daily points: 90 before today, today itself, and 89 after.
		while(counter < 180) {
			fizSeries.add(currentDate.getTimeInMillis(), Math.sin(2 * Math.PI * dayOffset / 23));
	        emoSeries.add(currentDate.getTimeInMillis(), Math.sin(2 * Math.PI * dayOffset / 28));
	        intelSeries.add(currentDate.getTimeInMillis(), Math.sin(2 * Math.PI * dayOffset / 33));
	        
	        // A fixed step of 86,400,000 ms, which fits in an int; dayOffset advances by one with
	        // it, so each y value matches its point's day count.
	        calendarTimeInMillis += 1000 * 60 * 60 * 24;
	        currentDate.setTimeInMillis(calendarTimeInMillis);
	        dayOffset ++;
	        counter ++;
		}
		
        // creating a dataset to hold each series
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        // adding the series to the dataset
        dataset.addSeries(fizSeries);
        dataset.addSeries(emoSeries);
        dataset.addSeries(intelSeries);
        
        return dataset;
	}
	double fizValue = 0;
	double emoValue = 0;
	double intelValue = 0;
	private XYSeries fizSeries;
	private XYSeries emoSeries;
	private XYSeries intelSeries;
	
	int scratchI = 0;
	int scratchJ = 0;
	int scratchK = 0;
	int scratchL = 0;
	int scratchM = 0;
	int scratchN = 0;
	/**
	 * Colours go by index: red for fiz, green for emo, blue for intel, matching the order in which
	 * buildDataset adds the series.
	 */
	private XYMultipleSeriesRenderer buildRenderer() {
		
		
        // creating a unique color for each series
		XYSeriesRenderer rendererS = new XYSeriesRenderer();
        rendererS.setColor(Color.RED);
        rendererS.setLineWidth(2f); // fiz
        

	    XYSeriesRenderer rendererS2 = new XYSeriesRenderer();
	    rendererS2.setColor(Color.GREEN);
	    rendererS2.setLineWidth(2f); // emo
	    
		XYSeriesRenderer rendererS3 = new XYSeriesRenderer();
	    rendererS3.setColor(Color.BLUE);
	    rendererS3.setLineWidth(2f); 
 
	    // creating a renderer for the dataset
        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
        multiRenderer.addSeriesRenderer(rendererS);
        multiRenderer.addSeriesRenderer(rendererS2);
        multiRenderer.addSeriesRenderer(rendererS3);
		// The chart opens on the next 10 days from now; 1000*60*60*24*10 = 864,000,000 still fits
		// in an int.
		multiRenderer.setXAxisMax(java.util.Calendar.getInstance().getTimeInMillis() + (1000*60*60*24*10));
		multiRenderer.setXAxisMin(java.util.Calendar.getInstance().getTimeInMillis());
		// Sine values stay within -1 to 1, so the y axis is fixed to that range.
		multiRenderer.setYAxisMin(-1.0);
		multiRenderer.setYAxisMax(1.0);
		multiRenderer.setXLabels(10);
		multiRenderer.setYLabels(20);
		// Panning is horizontal only.
		multiRenderer.setPanEnabled(true, false);
		multiRenderer.setShowGrid(true);
		multiRenderer.setApplyBackgroundColor(true);
        multiRenderer.setAxesColor(Color.GRAY);
        multiRenderer.setXLabelsColor(Color.GRAY);
        multiRenderer.setYLabelsColor(0, Color.GRAY);
        multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);
        multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
	    multiRenderer.setBackgroundColor(Color.WHITE);
	    
		return multiRenderer;
	}
	
	/**
	 * Updates the title and the three percentages for selectedDate without rebuilding the chart.
	 * The day listeners leave selectedDate at midnight but keep its milliseconds, so the
	 * difference is rounded to whole days.
	 */
	void refreshValues() {

		((TextView) findViewById(R.id.title)).setText(DateFormat.format("dd MMMM yyyy", selectedDate));
	    // Uses the same three periods as buildDataset and needs the birthDate it set.
	    dayDelta = Math.round((selectedDate.getTimeInMillis() - birthDate.getTimeInMillis())/(1000.0*60*60*24)); 
	    double m_fiz = Math.sin(2 * Math.PI * (dayDelta) / 23);
	    double m_emo = Math.sin(2 * Math.PI * (dayDelta) / 28);
	    double m_intel = Math.sin(2 * Math.PI * (dayDelta) / 33);
	    if(m_fiz <= 1 && m_fiz >= -1) {
	    	fizValue = m_fiz * 100;
	    } 
	    if ( m_emo <= 1 && m_emo >= -1) {
	    	emoValue = m_emo * 100;
	    }
	    if ( m_intel <= 1 && m_intel >= -1) {
	    	intelValue = m_intel * 100;
	    }
	    // Percentages are rounded to whole numbers for display.
	    fizText.setText(getResources().getString(R.string.fiz)+":" + Math.round(fizValue)+"%");
	    emoText.setText(getResources().getString(R.string.emo)+":" + Math.round(emoValue)+"%");	    
	    intelText.setText(getResources().getString(R.string.intel)+":" + Math.round(intelValue)+"%");	 
	}
	/**
	 * The day whose values refreshValues shows; it starts as the moment onCreate ran.
	 */
	Calendar selectedDate;
	
	
}
