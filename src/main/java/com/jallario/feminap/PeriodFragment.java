/*
 * Shows the stored periods as a newest-first list with the average cycle and period lengths, and
 * opens the dialogs that create or edit a period. onResume reads the cycle settings and calls
 * loadPeriods. loadPeriods reads PREGPERIOD and PERIOD, builds the row maps, writes both averages,
 * closes the database and sets a fresh adapter. Both dialogs share startButton, endButton,
 * startMillis and endMillis with their listeners, so only one dialog's state is held at a time.
 */
package com.jallario.feminap;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PeriodFragment extends Fragment {
	
	private Cursor cursor;
	SimpleAdapter adapter;
	private int cycleLength;
	/**
	 * periodLengthDays counts the days from a period's first to last day; ovulationOffset counts
	 * the days from the start to ovulation. Both are set in onResume.
	 */
	int periodLengthDays, ovulationOffset;
	DatePickerDialog.OnDateSetListener startDateListener, endDateListener;
	/**
	 * Dates of the open dialog in epoch milliseconds; endMillis is the period's last day, one day
	 * before the END value that gets stored.
	 */
	Long startMillis, endMillis, ovulationMillis;
	Button startButton, endButton;
	View rootView;
	SQLiteDatabase database;
	SharedPreferences prefs;
	/**
	 * One map per list row, newest first: text1 to text3 are displayed, while id, start, end and
	 * ovul back the edit dialog. Pregnancy rows hold zeros and no ovul.
	 */
	ArrayList<HashMap<String, Object>> periods;
	public ArrayList<Period> pregnancies = new ArrayList<>();
	Typeface thinFont, boldFont, lightFont;
	
	/**
	 * The two date-set listeners are made once here and shared by the create and edit dialogs,
	 * since both store their buttons in startButton and endButton.
	 */
	public PeriodFragment()
	{
		startDateListener = new StartDateListener(this);
		endDateListener = new EndDateListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.fragment_section_dummy, container, false);
		getActivity();
		prefs = PreferenceManager.getDefaultSharedPreferences(rootView.getContext());
        
        thinFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "Roboto-Thin.ttf");
        boldFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "Roboto-Bold.ttf");
        lightFont = Typeface.createFromAsset(rootView.getContext().getAssets(), "Roboto-Light.ttf");
        
        ((TextView)rootView.findViewById(R.id.ac)).setTypeface(lightFont);
        ((TextView)rootView.findViewById(R.id.di)).setTypeface(lightFont);
        ((TextView)rootView.findViewById(R.id.str)).setTypeface(lightFont);
        ((TextView)rootView.findViewById(R.id.dur)).setTypeface(lightFont);
        ((TextView)rootView.findViewById(R.id.leng)).setTypeface(lightFont);
        ((TextView)rootView.findViewById(R.id.id1)).setTypeface(boldFont);
        ((TextView)rootView.findViewById(R.id.id2)).setTypeface(boldFont);
        ((Button)rootView.findViewById(R.id.create)).setTypeface(lightFont);
        LinearLayout l=(LinearLayout)rootView.findViewById(R.id.ciclebord);
        // The "ch" preference picks one of five colours by index 0 to 4; any other value leaves
        // the layout's own background. The colour resource is read as a string, so it must be a
        // form Color.parseColor accepts, such as #RRGGBB.
        if(prefs.getInt("ch", 0)==0)  
            {
        	  String mColor = getResources().getString(R.color.c1_2);
        	  l.setBackgroundColor(Color.parseColor(mColor));
            }
            if(prefs.getInt("ch", 0)==1)  
            {
            	String mColor = getResources().getString(R.color.c2_2);
          	 	l.setBackgroundColor(Color.parseColor(mColor));
            }
            if(prefs.getInt("ch", 0)==2)  
            {   
            	String mColor = getResources().getString(R.color.c3_2);
          	 	l.setBackgroundColor(Color.parseColor(mColor));
            }
            if(prefs.getInt("ch", 0)==3)  
            {
            	String mColor = getResources().getString(R.color.c4_2);
         	 	l.setBackgroundColor(Color.parseColor(mColor));
            }
            if(prefs.getInt("ch", 0)==4)  
            {
            	String mColor = getResources().getString(R.color.c5_2);
         	 	l.setBackgroundColor(Color.parseColor(mColor));
            }
		 startMillis = Calendar.getInstance().getTimeInMillis();

		((Button)rootView.findViewById(R.id.create)).setOnClickListener
		(new CreateClickListener(this));

		return rootView;
	}

	/**
	 * Reads the cycle settings and the list each time the page comes back, so that what Settings
	 * changed (cycle settings, pregnancies) shows here and in the cycles created here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		FeminapDatabaseHelper dbHelper = new FeminapDatabaseHelper(rootView.getContext());
		// The database is opened here because loadPeriods closes it at the end.
		database = dbHelper.getWritableDatabase();
		cycleLength = Integer.parseInt(prefs.getString("listPref", "28"));
        // ListPreference values are strings, so a non-numeric value would throw
        // NumberFormatException. With the default of 5, periodLengthDays is 4, since the last day
        // falls 4 days after the first.
        periodLengthDays = Integer.parseInt(prefs.getString("listPref2", "5")) - 1;
        // Ovulation falls listPref3 days before the next cycle: with the defaults, 28 − 14 = 14
        // days after the start.
        ovulationOffset = cycleLength - Integer.parseInt(prefs.getString("listPref3", "14"));
		loadPeriods();
	}

	/**
	 * Returns the given instant with hour, minute, second and millisecond set to zero in the default time zone.
	 */
	public Long startOfDay(long milis)
	{
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(milis);
	    Calendar date2 = Calendar.getInstance();
	    // The six-argument set keeps getInstance's current milliseconds, so the next line clears
	    // them; e.g. 5 March 14:37:12.345 becomes 5 March 00:00:00.000.
	    date2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 
	              0,0,0);
	    date2.set(Calendar.MILLISECOND, 0);
	    return date2.getTimeInMillis();
	}
	/**
	 * True when one of the pregnancies starts on the same calendar day, so each period is listed
	 * and counted once however many pregnancies there are.
	 */
	boolean isPregnancy(long start)
	{
		// Days are compared as formatted day/month/year strings, so the time of day is ignored,
		// and the first match returns at once.
		for (int i = 0; i < pregnancies.size(); i++)
			if(DateFormat.format(" dd/MM/yyyy", start).equals(DateFormat.format(" dd/MM/yyyy", pregnancies.get(i).start)))
				return true;
		return false;
	}
	/**
	 * Opens the edit dialog for list row position with its stored dates; a pregnancy row, whose
	 * start is 0, opens nothing.
	 */
	void showEditDialog(int position)
	{
		if((Long) periods.get(position).get("start")>0){
		final Dialog dialog = new Dialog(rootView.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.crud_cycle);
	    ((Button)dialog.findViewById(R.id.close)).setTypeface(lightFont);
	    ((Button)dialog.findViewById(R.id.rem)).setTypeface(lightFont);
	    ((Button)dialog.findViewById(R.id.save)).setTypeface(lightFont);
	    ((TextView)dialog.findViewById(R.id.title)).setTypeface(lightFont);
	    ((TextView)dialog.findViewById(R.id.title)).setText(this.getResources().getString(R.string.Editc));
	    startButton = (Button)dialog.findViewById(R.id.startp);
	    startButton.setTypeface(lightFont);
	    endButton = (Button)dialog.findViewById(R.id.endp);
	    endButton.setTypeface(lightFont);
	    ((TextView)dialog.findViewById(R.id.stp)).setTypeface(lightFont);
	    ((TextView)dialog.findViewById(R.id.endpe)).setTypeface(lightFont);
	    Calendar currentDate = Calendar.getInstance();
	    
	    // As in the create dialog, the shared fields are overwritten so the touch, date-set and
	    // save listeners act on this row's dates.
	    startMillis = (Long) periods.get(position).get("start");
	    startButton.setText(DateFormat.format(" dd MMMM yyyy", startMillis));
	    // stored END is exclusive, the dialog shows the last day of the period
	    endMillis = (Long) periods.get(position).get("end") - 24*60*60*1000;
	    endButton.setText(DateFormat.format(" dd MMMM yyyy", endMillis));
	    startButton.setOnTouchListener(new EditStartTouchListener(this));
	    endButton.setOnTouchListener(new EditEndTouchListener(this));
	    
	    dialog.findViewById(R.id.close).setOnClickListener
	    (new EditCloseListener(this, dialog));
	    
	    // Unlike in the create dialog, remove stays visible here and is wired to
	    // DeletePeriodListener with this row's position.
	    dialog.findViewById(R.id.rem).setOnClickListener
	    (new DeletePeriodListener(this, position, dialog));
	    
	    dialog.findViewById(R.id.save).setOnClickListener
	    (new EditSaveListener(this, currentDate, position, dialog));
	      
	    dialog.show();
	}
	}


	 
	/**
	 * Rebuilds the list and the averages from the database; database must be open on entry, and it
	 * is closed before returning.
	 */
	void loadPeriods()
	{
		// Pregnancies are loaded first because isPregnancy, called below for each period, reads
		// them.
		pregnancies.clear();
		cursor = database.query("PREGPERIOD", null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			
			do
			{
				java.text.DateFormat df = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
				Period period = new Period(0, 
					startOfDay(cursor.getLong(cursor.getColumnIndex("START"))), startOfDay(cursor.getLong(cursor.getColumnIndex("END"))), 0);
			
				pregnancies.add(period);
			} while (cursor.moveToNext());
		}
		cursor.close();
		periods = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// Rows are sorted by START ascending and walked from last to first, so the list shows the
		// newest period at the top.
		cursor = database.query("PERIOD", null, null, null, null, null, "START");
		if (cursor.moveToLast()) {
			hashMap = new HashMap<String, Object>();
			Long start= startOfDay(cursor.getLong(cursor.getColumnIndex("START")));
			Long end= startOfDay(cursor.getLong(cursor.getColumnIndex("END")));
			// The newest row has no later period, so its cycle column shows "-" when there are no
			// pregnancies and "/" otherwise.
			if (pregnancies.size()==0)
			{
				hashMap.put("text1", DateFormat.format(" dd MMMM yyyy", start));
				// Length in days is end − start over one day, rounded. Because END is one day past
				// the last day, 1 to 6 March gives 5, and rounding absorbs a one-hour
				// daylight-saving shift.
				hashMap.put("text2", Math.round(((float) end - start)/(1000*60*60*24)));
				hashMap.put("id", cursor.getLong(0));
				hashMap.put("start", start);
				hashMap.put("end", end);
				hashMap.put("ovul", startOfDay(cursor.getLong(cursor.getColumnIndex("OVUL"))));
				hashMap.put("text3", "-");
				periods.add(hashMap);
			}
			else
			{
				if(isPregnancy(start))
					{
						hashMap.put("text1", getResources().getString(R.string.pregn));
						hashMap.put("text2", "");
						hashMap.put("text3", "");
						// Pregnancy rows keep start at 0, which showEditDialog uses to refuse
						// editing them.
						hashMap.put("id", 0L);
						hashMap.put("start",0L);
						hashMap.put("end", 0L);
						periods.add(hashMap);
					}
					else
					{
							hashMap.put("text1", DateFormat.format(" dd MMMM yyyy", start));
							hashMap.put("text2", Math.round(((float) end - start)/(1000*60*60*24)));
							hashMap.put("id", cursor.getLong(0));
							hashMap.put("start", start);
							hashMap.put("end", end);
							hashMap.put("ovul", startOfDay(cursor.getLong(cursor.getColumnIndex("OVUL"))));
							hashMap.put("text3", "/");
							periods.add(hashMap);
					}
				
			}

			if (cursor.moveToPrevious()) {
				do
				{
					// prev is the start of the next later row, carried from the previous pass even
					// when that row was a pregnancy.
					Long prev = start;
					start = startOfDay(cursor.getLong(cursor.getColumnIndex("START")));
					end = startOfDay(cursor.getLong(cursor.getColumnIndex("END")));
					
					// Days from this start to the next later one, shown as this row's cycle
					// length: 1 Jan followed by 29 Jan gives 28.
					long dif = Math.round(((float) prev - start)/(1000*60*60*24));
					
					 hashMap = new HashMap<String, Object>();
					 
					if (pregnancies.size()==0)
					{
						hashMap.put("text1", DateFormat.format(" dd MMMM yyyy", start));
						hashMap.put("text2", Math.round(((float) end - start)/(1000*60*60*24)));
						hashMap.put("id", cursor.getLong(0));
						hashMap.put("start", start);
						hashMap.put("end", end);
						hashMap.put("ovul", startOfDay(cursor.getLong(cursor.getColumnIndex("OVUL"))));
						hashMap.put("text3", "" + dif);
						periods.add(hashMap);
					}
					else
						if(isPregnancy(start))
							{
								hashMap.put("text1", getResources().getString(R.string.pregn));
								hashMap.put("text2", "");
								hashMap.put("text3", "");
								hashMap.put("id", 0L);
								hashMap.put("start",0L);
								hashMap.put("end", 0L);
								periods.add(hashMap);
							}
							else
							{
								hashMap.put("text1", DateFormat.format(" dd MMM yyyy", start));
								hashMap.put("text2", Math.round(((float) end - start)/(1000*60*60*24)));
								hashMap.put("id", cursor.getLong(0));
								hashMap.put("start", start);
								hashMap.put("end", end);
								hashMap.put("ovul", startOfDay(cursor.getLong(cursor.getColumnIndex("OVUL"))));
								hashMap.put("text3", "" + dif);
								periods.add(hashMap);
								
							}
				
				} while (cursor.moveToPrevious());
			}
		}
		cursor.close();
		
		// average cycle length and average period length
		cursor = database.query("PERIOD", null, null, null, null, null, "START");
		// If PERIOD is empty, moveToLast fails and both average TextViews keep their earlier text.
		Long average = 0L;
		Long averagel=0L;
		int n = 0;
		// Walks newest first again: average sums the gaps between consecutive starts over n
		// counted rows, and averagel sums period lengths starting with the newest.
		if (cursor.moveToLast()) {
			Long start= startOfDay(cursor.getLong(cursor.getColumnIndex("START")));
			Long end= startOfDay(cursor.getLong(cursor.getColumnIndex("END")));
			averagel = (long) Math.round(((float) end - start)/(1000*60*60*24));
			if(cursor.moveToPrevious()) {	
			do{ 
				Long ovul = startOfDay(cursor.getLong(cursor.getColumnIndex("START")));
				end = startOfDay(cursor.getLong(cursor.getColumnIndex("END")));
				Date ovul1 = new Date(start);
				ovul1 = new Date (ovul1.getYear(),ovul1.getMonth(), ovul1.getDay(),0,0);
				// A row that starts on a pregnancy day adds nothing to either sum or to n.
				if (pregnancies.size()==0)
				{
					
					long average1 = Math.round(((float) start - ovul)/(1000*60*60*24));
					averagel = averagel+ Math.round(((float) end - ovul)/(1000*60*60*24));
					
					average = average + average1;
					n++;
				}
				else
					if(!isPregnancy(ovul))
						{
							
							long average1 = Math.round(((float) start - ovul)/(1000*60*60*24));
							averagel = averagel + Math.round(((float) end - ovul)/(1000*60*60*24));
							
							average = average + average1;
							n++;
						}
				// start moves on even for skipped rows, so each gap is measured between
				// neighbouring rows.
				start=ovul;
				
				
				
			}while(cursor.moveToPrevious());}
			TextView t = (TextView)rootView.findViewById(R.id.id1);
			TextView t2 = (TextView)rootView.findViewById(R.id.id2);
			// Example: starts 1 Jan, 29 Jan and 26 Feb, each 5 days long, give average 56 with n =
			// 2, so 28 is shown. With one row, average is 0 and the guard shows 0 instead of
			// dividing by n = 0.
			t.setText(""+Math.round(average!=0?(float)average/(n):(float)0));
			// n+1 adds the newest period, which averagel includes but n does not count; in the
			// example 15/3 shows 5.
			t2.setText(""+Math.round((float)averagel/(n+1)));
		}
			
	
		cursor.close();
		database.close();
		
		ListView list = (ListView)rootView.findViewById(R.id.list);
	
		// A new adapter over the fresh list is set on each reload, and its row positions are the
		// periods indexes the edit dialog uses.
		adapter = new PeriodAdapter(this, rootView.getContext(), periods, R.layout.item_stat, 
				
				new String[]{"text1","text2", "text3"}, new int[]{R.id.iid1, R.id.iid2, R.id.iid3});
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ItemClickListener(this));
		
	}  
}
