/*
 * Draws a line chart of daily temperature readings for one cycle. Cycle start dates are read in
 * ascending order from the PERIOD table, and readings come from the FISHKI table. onCreate loads
 * all start dates, selects the latest and calls showCycle. showCycle queries the readings between
 * that start and the next one, or 42 days on for the latest, converts each to the unit chosen in
 * the Temp preference, and hands the dataset and a matching renderer to achartengine. buildDataset
 * must run before buildRenderer, because the renderer sizes the y axis from the seriesOne it
 * leaves behind.
 */
package com.jallario.feminap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BT extends Activity {

	Button dateButton;
	/**
	 * 1 plots in Celsius and converts BMT2 2 rows; 2 plots in Fahrenheit and converts BMT2 1 rows.
	 */
	int unitMode;
	/**
	 * Readings of the cycle last built by buildDataset; buildRenderer reads its lowest y value.
	 */
	XYSeries seriesOne;
	private Cursor cursor;
	
	private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

	/**
	 * Start times in epoch milliseconds, ascending as loaded from PERIOD; cycle i spans from entry
	 * i up to entry i+1.
	 */
	ArrayList<Long> cycleStarts = new ArrayList<Long>();
	/**
	 * DAT of each nonzero reading plotted in the current cycle, cleared by showCycle before each
	 * rebuild.
	 */
	ArrayList<Long> markedDates = new ArrayList<Long>();
	/**
	 * Index into cycleStarts of the cycle on screen, set to the latest one in onCreate.
	 */
	int currentIndex = 0;
	private GraphicalView chartView;
	private Calendar calendar;
	long selectedTime;
	/**
	 * Local midnight of the day last passed to loadDay.
	 */
	private long dayStartMillis;
	/**
	 * id of the FISHKI row found by loadDay, or 0 when that day has none.
	 */
	long recordId;
	private double temperature = 0;
	private int bmtType = 0;
	SQLiteDatabase database;
	private RelativeLayout chartContainer;
	int counter = 0;
	Typeface typeface;
	SharedPreferences sharedPreferences;
	
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
	
	/**
	 * Builds three series in the order the renderer colours them: a shaded band, a reference line
	 * and the readings. dt1 and dt2 are epoch milliseconds of this cycle's start and of the next
	 * start, and day 1 on the x axis is dt1.
	 */
	private XYMultipleSeriesDataset buildDataset(long dt1, long dt2) {
	    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	    XYSeries sampleSeries3 = new XYSeries("");
	    // Band series: two points at the fixed height 400.2, from day 1 to the day in listPref2.
	    // listPref2 is parsed as an int, so a non-numeric value throws NumberFormatException.
	    sampleSeries3.add(1, 400.2);
	    int i = Integer.parseInt(sharedPreferences.getString("listPref2",  "5"));
	    sampleSeries3.add(i, 400.2);
        dataset.addSeries(sampleSeries3);

	    XYSeries sampleSeries2 = new XYSeries("Sample series Two");
	    // Reference line across days 1 to 42, at 37 in Celsius mode or 98.6 in Fahrenheit mode,
	    // the same temperature in each unit.
	    if(unitMode == 1){
		    sampleSeries2.add(1, 37);
		    sampleSeries2.add(42, 37);        	
	    }else {
		    sampleSeries2.add(1, 98.6);
		    sampleSeries2.add(42, 98.6);        	
	    }
	    
		dataset.addSeries(sampleSeries2);

	    seriesOne = new XYSeries("Sample series One");
	    // Only rows with BMT2 of 1 or 2 are read. BETWEEN includes both ends, and the upper bound
	    // is one day before dt2, so a reading on the next cycle's start day stays in the next
	    // cycle.
	    cursor = database.query("FISHKI", null, "( DAT BETWEEN ? AND ? ) and (BMT2=1 or BMT2=2) ", new String[] { dt1 + "", dt2 - 1*1000*60*60*24  + "" }, null, null, null);
	    if(cursor.moveToFirst())
	    do {
	    	// day index within the cycle
	    	int x = Math.round(((float) cursor.getLong(cursor.getColumnIndex("DAT")) - dt1)/(24.0f*60*60*1000));
	    	double y = cursor.getDouble(cursor.getColumnIndex("BMT"));
	    	// Rounded to one decimal before any conversion, and again after it.
	    	y = ((double)Math.round(y*10)/10);
	    	
	    	// A stored BMT of 0 is skipped after x and y are computed; continue in this do-while
	    	// still runs moveToNext.
	    	if(cursor.getDouble(cursor.getColumnIndex("BMT")) == 0) {
	    		continue;
	    	}
	    	
	    	markedDates.add(cursor.getLong(cursor.getColumnIndex("DAT")));
	    	
	    	if(unitMode == 1) {
	    		Log.e("fl", "1");
		    	// BMT2 2 rows are converted from Fahrenheit, e.g. 98.6 gives 66.6·5/9 = 37.0.
		    	if(cursor.getInt(cursor.getColumnIndex("BMT2")) == 2){
		    		y = (double)Math.round((y-32)*5 / 9 *10)/10;
		    		seriesOne.add(x+1, y);
		    	} else {
			    	seriesOne.add(x+1, y);
		    	}
	    	} else {
	    		Log.e("fl", "2");
		    	// BMT2 1 rows are converted from Celsius, e.g. 36.6 gives 36.6·9/5 + 32 = 97.88,
		    	// rounded to 97.9.
		    	if(cursor.getInt(cursor.getColumnIndex("BMT2")) == 1){
		    		y = (double)Math.round((((y*9)/5)+32)*10)/10;
		    		seriesOne.add(x+1, y);
		    	} else {
			    	seriesOne.add(x+1, y);
		    	}
	    	}
        } while (cursor.moveToNext());
	    else {
	    	
	    	// With no matching rows the series gets one point left of the visible x range at (-1,
	    	// 0), so getMinY in buildRenderer is 0 and the y axis spans 0 to 2.
	    	seriesOne.add(-1, 0);
	    }
	    cursor.close();
	    dataset.addSeries(seriesOne);
	    return dataset;
	}
	
	/**
	 * Builds the renderer for the buildDataset result. The three series renderers are added in the
	 * same order as the three series, which achartengine pairs by index.
	 */
	private XYMultipleSeriesRenderer buildRenderer() {
	    // Producing a renderer
	    XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	    
	    // The y axis opens on a window of 2 degrees starting at the lowest reading, e.g. 36.2 to
	    // 38.2 in Celsius.
	    renderer.setYAxisMax(seriesOne.getMinY()+2);
	    renderer.setYAxisMin(seriesOne.getMinY());
	    // The first 20 days are shown. Panning and zooming are limited to days 1 to 42 and to y 0
	    // to 50 in Celsius or 0 to 200 in Fahrenheit.
	    renderer.setXAxisMax(20.0);
	    renderer.setXAxisMin(1.0);
	    renderer.setZoomEnabled(true);
	    if(unitMode ==1){
		    renderer.setPanLimits(new double[] {1, 42, 0, 50});
		    renderer.setZoomLimits(new double[] {1, 42, 0, 50});
    	} else {
	    renderer.setPanLimits(new double[] {1, 42, 0, 200});
	    renderer.setZoomLimits(new double[] {1, 42, 0, 200});
    	} 
	    renderer.setShowGrid(true);
	    
	    renderer.setXLabelsAlign(Paint.Align.RIGHT);
	    renderer.setYLabelsAlign(Paint.Align.RIGHT);
	    renderer.setXTitle(getResources().getString(R.string.dofc));
	    renderer.setYTitle(getResources().getString(R.string.tempc));
	    // Creating a series renderer
	    XYSeriesRenderer ptRenderer = new XYSeriesRenderer();
        // Band series: its line is transparent, so only the fill below the 400.2 line shows, from
        // day 1 to the listPref2 day.
        ptRenderer.setColor(Color.TRANSPARENT);
        ptRenderer.setFillPoints(true);
        ptRenderer.setLineWidth(2f);
        
        XYSeriesRenderer.FillOutsideLine fill = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BELOW);
        fill.setColor(Color.rgb(0xff, 0xda, 0xb9));
        ptRenderer.addFillOutsideLine(fill);
        
        renderer.addSeriesRenderer(ptRenderer);
	    

        XYSeriesRenderer referenceRenderer = new XYSeriesRenderer();
        referenceRenderer.setColor(Color.RED);
        referenceRenderer.setLineWidth(2f);
        renderer.addSeriesRenderer(referenceRenderer);
        
        XYSeriesRenderer readingsRenderer = new XYSeriesRenderer();
        readingsRenderer.setColor(Color.GREEN);
        readingsRenderer.setFillPoints(true);
        readingsRenderer.setPointStyle(PointStyle.CIRCLE);
        readingsRenderer.setLineWidth(2f);
        renderer.addSeriesRenderer(readingsRenderer);
	    
	    renderer.setAxesColor(Color.GRAY);
	    renderer.setGridColor(Color.GRAY);
	    renderer.setXLabels(20);
	    renderer.setYLabels(20);
	    renderer.setShowGrid(true);
	    renderer.setPanEnabled(true, true);
	    renderer.setShowLegend(false);
	    renderer.setPointSize(5f);
	    renderer.setAxesColor(Color.GRAY);
	    renderer.setXLabelsColor(Color.GRAY);
        // The y label colour is set for scale 0, the only y scale used here.
        renderer.setYLabelsColor(0, Color.GRAY);
	    
	    renderer.setApplyBackgroundColor(true);
	    renderer.setBackgroundColor(Color.WHITE);
	    // Margins in achartengine order: top, left, bottom, right.
	    renderer.setMargins(new int[]{20, 30, 15, 0});
	    
	    return renderer;
	}


	/**
	 * Replaces the chart with cycle i, which must be a valid index into cycleStarts. The latest
	 * cycle has no following start, so its end is taken 42 days after its start, matching the
	 * 42-day reference line.
	 */
	void showCycle(int i) {
		markedDates.clear();
		if(i == cycleStarts.size()-1){
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(cycleStarts.get(i));
			// A DAY_OF_MONTH past the month's end rolls over in the lenient Calendar, e.g. 25
			// January plus 42 gives 8 March in a non-leap year.
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+42);
			// The old chart view is removed first, so only one chart sits in the container.
			chartContainer.removeAllViews();
			XYMultipleSeriesDataset dataset = buildDataset(cycleStarts.get(i), calendar.getTimeInMillis());
			chartView = ChartFactory.getLineChartView(this, dataset, buildRenderer()); // returns a new graph every time
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT,
					(float) 1.0);
		  
			chartContainer.addView(chartView, layoutParams);
		} else {
			chartContainer.removeAllViews();
			// For an earlier cycle the range ends at the next start; buildDataset drops that final
			// day.
			XYMultipleSeriesDataset dataset = buildDataset(cycleStarts.get(i), cycleStarts.get(i+1));
			chartView = ChartFactory.getLineChartView(this, dataset, buildRenderer()); // returns a new graph every time
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT,
					(float) 1.0);
			chartContainer.addView(chartView, layoutParams);
		}
	}
	
	/**
	 * Looks up the first FISHKI row whose DAT falls on the local calendar day of day, from
	 * 00:00:00 to 23:59:59. recordId is reset to 0 first, so 0 means no row; temperature and
	 * bmtType keep their old values when nothing matches.
	 */
	void loadDay(long day) {
		recordId = 0;
		Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(day);    	 

    	// The deprecated Date constructor takes years since 1900 and uses the default time zone.
    	Date d1 = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    	Date d2 = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
    	dayStartMillis = new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTime(); 
    	    	
	    cursor = database.query("FISHKI", null, "( DAT BETWEEN ? AND ? ) ", new String[] { d1.getTime()+"", d2.getTime()+"" }, null, null, null); 
	    if(cursor.moveToFirst()){
	    	recordId = cursor.getLong(cursor.getColumnIndex("id"));
	    	temperature = cursor.getDouble(cursor.getColumnIndex("BMT"));
	    	bmtType = cursor.getInt(cursor.getColumnIndex("BMT2"));
	    }
	    cursor.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, and setTheme must also come
        // before it for the theme to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		setTheme(ThemeResolver.getThemeResource(sharedPreferences.getInt("ch", 0)));
		
		calendar = Calendar.getInstance();
		setContentView(R.layout.bt);
		MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));

		// Must be set before showCycle, since buildDataset and buildRenderer branch on it.
		if(sharedPreferences.getInt("Temp", 0) ==0){
			unitMode = 1;
		}else unitMode = 2;

		typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 

		final Button button1 = (Button) findViewById(R.id.edit);
		button1.setOnClickListener(new OpenBtListClickListener(this));

		final Button close = (Button) findViewById(R.id.close);
		close.setOnClickListener(new BackClickListener(this));

		final Button add = (Button) findViewById(R.id.idadd);
		add.setOnClickListener(new BmiDialogListener(this));
		
        chartContainer = (RelativeLayout) findViewById(R.id.graphw);
        
        // Stays open for the life of the activity and is closed in onDestroy.
        database = new FeminapDatabaseHelper(this).getWritableDatabase();

        // Sorted by START ascending, so the last index is the latest cycle.
        cursor = database.query("PERIOD", null, null, null, null, null, "START");
	    if(cursor.moveToFirst())
        do {
        	cycleStarts.add(cursor.getLong(cursor.getColumnIndex("START")));
        	Log.e("add", DateFormat.format("dd MMMM yyyy", cursor.getLong(cursor.getColumnIndex("START"))).toString());
        } while (cursor.moveToNext());
	    cursor.close();
        
        if(cycleStarts.size() >0) {
        	currentIndex = cycleStarts.size()-1;
        	
        	final TextView title = (TextView) findViewById(R.id.title);
        	
    		ImageView previous = (ImageView) findViewById(R.id.previous);
    		previous.setOnClickListener(new PreviousDateListener(this, title));
    		
	        title.setText(DateFormat.format("dd MMMM yyyy", cycleStarts.get(currentIndex)));
    		ImageView next = (ImageView) findViewById(R.id.next);
    		next.setOnClickListener(new NextDateClickListener(this, title));
    		
       } else {
    	   Toast.makeText(getApplicationContext(), "Please crerate cycle", Toast.LENGTH_LONG).show();
    	   finish();
       }
	    Calendar calendar = Calendar.getInstance();
	    
	    
	    // finish() does not end onCreate, so this check again keeps showCycle from running when
	    // there are no cycles.
	    if(cycleStarts.size() > 0) {
	        calendar.setTimeInMillis(cycleStarts.get(currentIndex));
	        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+42);
			this.showCycle(currentIndex);
	    }
		
	}

	@Override
	protected void onDestroy() {
		// Closes the connection opened in onCreate; it is opened before the no-cycle finish, so it
		// exists on that path too.
		database.close();
		super.onDestroy();
	}
	
}
