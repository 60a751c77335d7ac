/*
 * Supplies one grid cell per calendar day of a month, with blank leading cells so that day 1 falls
 * in its weekday column. The constructor reads the week-start and cycle preferences, then fillDays
 * builds the label array that getCount and getView read. For each real day, getView resets a
 * reused cell, highlights today, shows icons for notes, symptoms and pills on that date, and then
 * draws cycle markers: recorded cycles in color and predicted periods in grey. All cycle markers
 * share one image view, so when several checks match, the last one decides the icon and tint.
 */
package com.jallario.feminap;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {

	private Context context;

	/**
	 * One entry per grid cell: an empty string for each leading blank, then "1" up to the last day
	 * of the month.
	 */
	public String[] dayLabels;

	/**
	 * The calendar passed to the constructor, not a copy; the constructor moves it to day 1, and
	 * only its year and month are read afterwards.
	 */
	private Calendar month;

	int selectedIndex = 0;

	int selectedPosition = -1;

	int dayCounter = 0;

	int rowCounter = 0;

	boolean hasSelection = false;

	private final String[] monthNames = { "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };

	private Calendar tempCalendar;

	private ImageView imageView;

	private ImageView pillsImage;
	
	private ImageView noteImage;
	
	
	private ImageView sympImage;

	
	private ImageView loveImage;
	
	private ImageView moodImage;
	
	
	private ImageView cervImage;
	
	/**
	 * Static, so every instance shares it, and each constructor overwrites it: 0 when WeekPref is
	 * "1", otherwise 1, which shifts all days one column to the left.
	 */
	static int firstDayOffset = 0;
	/**
	 * Taken before the constructor resets month to day 1, so it keeps the original day of the
	 * month for the today highlight.
	 */
	private Calendar today;
	private ArrayList<String> cellBuffer;

	
	private TextView txtDofCycle;

	/**
	 * Indexed by a note's mood value minus one, so moods 1 to 12 map to these twelve drawables.
	 */
	private int[] moodIcons = { R.drawable.m_mood, R.drawable.m_sad, R.drawable.m_sick, R.drawable.m_sleepy,
			R.drawable.m_stressed, R.drawable.m_depressed, R.drawable.m_excited, R.drawable.m_love, R.drawable.m_shok,
			R.drawable.m_same, R.drawable.m_angry, R.drawable.m_neutral };
	
	private int menstruationColor;

	/**
	 * Recorded cycles, each holding start, end and ovulation times in milliseconds; these are
	 * drawn in color.
	 */
	ArrayList<Period> cycles;

	ArrayList<DayNote> notes;

	ArrayList<DoseEntry> symptoms;
	
	ArrayList<DoseEntry> pills;


	static boolean enabled = true;
	static long nowMillis = 0;

	private long periodStart;
	private long periodEnd;
	private long ovulationMillis;

	ArrayList<WeightEntry> noteRecords;
	ArrayList<WeightEntry> sexRecords;

	Typeface thinFont;
	Typeface boldFont;
	Typeface lightFont;

	/**
	 * Predicted period starts, drawn in grey.
	 */
	ArrayList<Period> periods;
	/**
	 * Only the first entry is read, as a start-to-end range in which the cell shows elapsed weeks
	 * instead of cycle days.
	 */
	ArrayList<Period> cycleList;

	int cycleLength;
	int periodLength;
	int ovulationDay;

	private int screenSize;

	int markerWidth = 0;
	int markerX = 0;
	int markerY = 0;
	int markerZ = 0;
	int extra = 0;
	SharedPreferences prefs;

	public CalendarAdapter(Context context, Calendar monthCalendar,
                           ArrayList<Period> allCycles, ArrayList<DayNote> allnotes, ArrayList<DoseEntry> allsymptoms, ArrayList<Period> cycles_list, ArrayList<WeightEntry> noteRecords,
                           ArrayList<WeightEntry> sexRecords, ArrayList<Period> periods, ArrayList<DoseEntry> pills) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Integer.parseInt throws NumberFormatException if a stored value is not numeric; this
		// applies to every preference parsed here.
		if (Integer.parseInt(prefs.getString("WeekPref", "1")) == 1) {
			firstDayOffset = 0;
		} else {
			firstDayOffset = 1;
		}
		CalendarAdapter.this.month = monthCalendar;
		this.cycles = allCycles;
		this.notes = allnotes;
		this.symptoms = allsymptoms;
		this.noteRecords = noteRecords;
		this.sexRecords = sexRecords;
		this.periods = periods;
		this.pills = pills;
		this.cycleList = cycles_list;

		
		
		// Must come before the month.set call below; a later clone would have day 1 and highlight
		// the wrong cell.
		today = (Calendar) monthCalendar.clone();
		this.context = context;
		month.set(Calendar.DAY_OF_MONTH, 1);
		this.cellBuffer = new ArrayList<String>();
		thinFont = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Thin.ttf");
		boldFont = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Bold.ttf");
		lightFont = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
		this.cycleLength = Integer.parseInt(prefs.getString("listPref", "28"));
		this.periodLength = Integer.parseInt(prefs.getString("listPref2", "5"));
		// Day of the cycle on which ovulation falls, counted from period start; with the defaults,
		// 28 - 14 = 14.
		this.ovulationDay = (cycleLength - Integer.parseInt(prefs.getString("listPref3", "14")));
		screenSize = this.context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		fillDays();
	}

	/**
	 * Rebuilds dayLabels for the current year and month of month, so it must be called again after
	 * month changes, before the grid is redrawn.
	 */
	public void fillDays() {

		int firstDay = month.get(Calendar.DAY_OF_WEEK);
		this.cellBuffer.clear();

		int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);

		// DAY_OF_WEEK is 1 for Sunday up to 7 for Saturday. A Sunday start needs no blanks when
		// weeks begin on Sunday and six when they begin on Monday. Otherwise the blank count is
		// firstDay - 1 - firstDayOffset; for example, a 30-day month starting on Wednesday (4) in
		// a Monday-first week gets 30 + 4 - 2 = 32 cells.
		if (firstDay == 1) {
			dayLabels = new String[lastDay + (firstDayOffset * 6)];
		} else {
			dayLabels = new String[lastDay + firstDay - (firstDayOffset + 1)];
		}
		int j = firstDayOffset;
		// Both loops write one empty string too many, and the step-back below puts day 1 on that
		// last slot.
		if (firstDay > 1) {

			for (j = 0; j < firstDay - firstDayOffset; j++) {
				dayLabels[j] = "";
			}
		} else {
			for (j = 0; j < (6 * firstDayOffset); j++) {
				dayLabels[j] = "";
			}
			j = (6 * firstDayOffset) + 1;
		}
		// After the step-back, j equals the blank count. In the Wednesday example with offset 0,
		// indices 0 to 3 were blanked, j becomes 3, and "1" overwrites index 3.
		j--;
		int dayNumber = 1;
		for (int i = j; i < dayLabels.length; i++) {
			dayLabels[i] = "" + dayNumber;
			dayNumber++;

		}
	}

	@Override
	public int getCount() {
		return dayLabels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when the grid supplies one, so every marker is reset below before
		// this day's state is applied.
		View v = convertView;
		if (v == null) {

			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.calendar_item, null);

		}
		// The views are stored in fields, so they always refer to the cell currently being bound,
		// not to any fixed cell.
		noteImage = (ImageView) v.findViewById(R.id.note);
		loveImage = (ImageView) v.findViewById(R.id.love);
		sympImage = (ImageView) v.findViewById(R.id.symp);
		
		moodImage = (ImageView) v.findViewById(R.id.mood);
		
		
		pillsImage = (ImageView) v.findViewById(R.id.pill);
		
		cervImage = (ImageView) v.findViewById(R.id.cerv);
		
		imageView = (ImageView) v.findViewById(R.id.img);
		TextView gridcell = (TextView) v.findViewById(R.id.date);
		txtDofCycle = (TextView) v.findViewById(R.id.dofc);

		menstruationColor = Color.parseColor("#b41d30");


		// A reused cell may still show icons from another day; hiding everything first means only
		// matches for this date become visible.
		imageView.setVisibility(View.INVISIBLE);
		txtDofCycle.setText("");
		
		noteImage.setVisibility(View.INVISIBLE);
		pillsImage.setVisibility(View.INVISIBLE); 

		cervImage.setVisibility(View.INVISIBLE);
		moodImage.setVisibility(View.INVISIBLE);
		loveImage.setVisibility(View.INVISIBLE);
		sympImage.setVisibility(View.INVISIBLE);

		
		
		txtDofCycle.setTypeface(lightFont);
		gridcell.setTypeface(boldFont);

		// Blank lead-in cells skip all date work and go to the branch at the end.
		if (!dayLabels[position].equals("")) {
			Calendar dc = Calendar.getInstance();
			
			// Sets the cell's date at 00:00:00; the MILLISECOND field is not reset. The +10000
			// added in later comparisons gives a 10-second margin when comparing this value with
			// stored times.
			dc.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), Integer.parseInt(dayLabels[position]), 0, 0, 0);
			
			
			
			
			
			// Today's cell gets a background color chosen by the "ch" preference (0 to 4); for any
			// other value, its background is left unchanged.
			if (month.get(Calendar.YEAR) == today.get(Calendar.YEAR) && month.get(Calendar.MONTH) == today.get(Calendar.MONTH) && dayLabels[position].equals("" + today.get(Calendar.DAY_OF_MONTH))) {
				if (prefs.getInt("ch", 0) == 0) {
					LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.main);
					mainLayout.setBackgroundResource(R.color.c1_2); 
				}
				if (prefs.getInt("ch", 0) == 1) {
					LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.main);
					mainLayout.setBackgroundResource(R.color.c2_2); 
				} 
				if (prefs.getInt("ch", 0) == 2) {
					LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.main);
					mainLayout.setBackgroundResource(R.color.c3_2); 
				}
				if (prefs.getInt("ch", 0) == 3) {
					LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.main);
					mainLayout.setBackgroundResource(R.color.c4_2); 
				}
				if (prefs.getInt("ch", 0) == 4) {
					LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.main);
					mainLayout.setBackgroundResource(R.color.c5_2); 
				}
			} else {
				// Resets the background that a reused today cell may carry.
				LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.main);										
					mainLayout.setBackgroundResource(R.color.white);										
				tempCalendar = Calendar.getInstance();
				tempCalendar.setTimeInMillis(nowMillis);

				if (month.get(Calendar.YEAR) == tempCalendar.get(Calendar.YEAR)
						&& month.get(Calendar.MONTH) == tempCalendar
								.get(Calendar.MONTH)
						&& dayLabels[position].equals(""
								+ tempCalendar.get(Calendar.DAY_OF_MONTH))) {
				}
			}
			
			// Dates match when both format to the same "dd MMMM yyyy" string, which ignores the
			// time of day. If several notes fall on one date, each is applied in list order, and
			// later ones override earlier icons.
			for (int i = 0; i < notes.size(); i++) {
				if (DateFormat.format("dd MMMM yyyy", this.notes.get(i).date).
				equals(DateFormat.format("dd MMMM yyyy", dc))){
					
					if (notes.get(i).love == 1){
						loveImage.setVisibility(View.VISIBLE);
						loveImage.setImageResource(R.drawable.love);

						loveImage.setColorFilter(Color.parseColor("#DB828C"), android.graphics.PorterDuff.Mode.MULTIPLY);

					}if (notes.get(i).love == 2){
						loveImage.setVisibility(View.VISIBLE);

						loveImage.setImageResource(R.drawable.love2);
						loveImage.setColorFilter(Color.parseColor("#d8b39a"), android.graphics.PorterDuff.Mode.MULTIPLY);

					}
					if (notes.get(i).pill == 1){
						pillsImage.setVisibility(View.VISIBLE); 
						pillsImage.setColorFilter(Color.parseColor("#4b8fa0"), android.graphics.PorterDuff.Mode.MULTIPLY);

					}
					// Flow intensity 1 to 3 picks the drop image; cervImage is shared with the
					// cervix state below.
					if (notes.get(i).flowIntensity == 1){
						cervImage.setVisibility(View.VISIBLE); 
						cervImage.setImageResource(R.drawable.intens1);
						cervImage.setColorFilter(menstruationColor, android.graphics.PorterDuff.Mode.MULTIPLY);

					}else if(notes.get(i).flowIntensity == 2){
						cervImage.setVisibility(View.VISIBLE); 
						cervImage.setImageResource(R.drawable.intens2);
						cervImage.setColorFilter(menstruationColor, android.graphics.PorterDuff.Mode.MULTIPLY);

					}else if(notes.get(i).flowIntensity == 3){
						cervImage.setVisibility(View.VISIBLE); 
						cervImage.setImageResource(R.drawable.intens3);
						cervImage.setColorFilter(menstruationColor, android.graphics.PorterDuff.Mode.MULTIPLY);

					}if (notes.get(i).cervix == 1){ 

						// A cervix value 1 to 3 shows the same view and replaces only its tint, so
						// a day with both flow and a cervix value keeps the flow image with the
						// cervix color.
						cervImage.setVisibility(View.VISIBLE); 
						cervImage.setColorFilter(Color.parseColor("#93C4D0"), android.graphics.PorterDuff.Mode.MULTIPLY);
						
					}else if(notes.get(i).cervix == 2){
						cervImage.setVisibility(View.VISIBLE); 
						cervImage.setColorFilter(Color.parseColor("#4B90A0"), android.graphics.PorterDuff.Mode.MULTIPLY);
						
					}else if(notes.get(i).cervix == 3){
						cervImage.setVisibility(View.VISIBLE); 
						cervImage.setColorFilter(Color.parseColor("#185968"), android.graphics.PorterDuff.Mode.MULTIPLY);
						
					}if (notes.get(i).mood != 0){
						moodImage.setVisibility(View.VISIBLE);
						// Mood values are 1-based; a value above 12 falls outside moodIcons.
						moodImage.setImageResource(moodIcons[notes.get(i).mood - 1]);
						moodImage.setColorFilter(Color.parseColor("#e69a42"), android.graphics.PorterDuff.Mode.MULTIPLY);

					}if (notes.get(i).text.equals("")){
						// Set for every matching note, so the last matching note decides whether
						// the note icon is visible.
						noteImage.setVisibility(View.INVISIBLE);
					}else { 
						noteImage.setVisibility(View.VISIBLE);
					}
					noteImage.setColorFilter(Color.parseColor("#d8b39a"), android.graphics.PorterDuff.Mode.MULTIPLY);

				}
				
				
				
			}
			// Any symptom entry on this date shows the symptom icon.
			for (int i = 0; i < this.symptoms.size(); i++) {
				if (DateFormat.format("dd MMMM yyyy", this.symptoms.get(i).date).
				equals(DateFormat.format("dd MMMM yyyy", dc))){
					
					
					sympImage.setVisibility(View.VISIBLE);
					sympImage.setColorFilter(Color.parseColor("#7dad66"), android.graphics.PorterDuff.Mode.MULTIPLY);

					

				}
			}
			
			// Shows the same pill icon as a note's pill flag; either source alone is enough.
			for (int i = 0; i < this.pills.size(); i++) {
				if (DateFormat.format("dd MMMM yyyy", this.pills.get(i).date).
				equals(DateFormat.format("dd MMMM yyyy", dc))){
					
					pillsImage.setVisibility(View.VISIBLE); 
					pillsImage.setColorFilter(Color.parseColor("#4b8fa0"), android.graphics.PorterDuff.Mode.MULTIPLY);

					

				}
			}

			
			/* begin cycles */

			
			if (prefs.getLong("lastc", 0) != 0){
				// Whole days since the "lastc" time. For example, lastc at midnight three days
				// earlier gives 3.0001, so the label reads "4".
				Float dofCycle = (dc.getTimeInMillis() + 10000 - prefs.getLong("lastc", 0)) / 86400000F;
				// An integer part from 1 to 98, so the labels shown run from 2 to 99.
				if (dofCycle.intValue() > 0 && dofCycle.intValue() <= 98){
					txtDofCycle.setVisibility(View.VISIBLE);
					txtDofCycle.setText((dofCycle.intValue() + 1) + "");
				}
			}
			 
			// For each recorded cycle that starts on or before this day, the day number is
			// rewritten, so the last such cycle in list order decides the label.
			for (int i = 0; i < this.cycles.size(); i++) {
				periodStart = this.cycles.get(i).start;
 
				if (dc.getTimeInMillis() + 10000 > periodStart) {
					Float dofCycle = (dc.getTimeInMillis() + 10000 - periodStart)
							/ 86400000F;
					txtDofCycle.setVisibility(View.VISIBLE);
					txtDofCycle.setText((dofCycle.intValue() + 1) + "");
				}

				// An open cycle (end 0) is given periodLength days from its start.
				if (this.cycles.get(i).end == 0) {
					periodEnd = this.cycles.get(i).start + periodLength * 1000
							* 60 * 60 * 24;
				} else {
					periodEnd = this.cycles.get(i).end;
				}

				ovulationMillis = this.cycles.get(i).ovulation;

				// Fertile window: ovulation day plus or minus four days.
				if (ovulationMillis - 86400000L * 4 <= dc.getTimeInMillis()+ 10000
						&& dc.getTimeInMillis() <= ovulationMillis + 86400000L * 4 + 10000) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(R.drawable.fertil2);
					imageView.setColorFilter(Color.parseColor("#e69a42"), android.graphics.PorterDuff.Mode.MULTIPLY);

				}

				// Checked after the fertile window, so the ovulation icon replaces the fertile
				// icon on that exact date.
				if (DateFormat.format("dd MMMM yyyy", ovulationMillis).equals(
						DateFormat.format("dd MMMM yyyy", dc.getTime()))) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(R.drawable.ovul2);
					imageView.setColorFilter(Color.parseColor("#e17725"), android.graphics.PorterDuff.Mode.MULTIPLY);

				}

									
				// Marks the three days up to the cycle start.
				if (dc.getTimeInMillis() + 10000 >= periodStart - 86400000L * 3
						&& dc.getTimeInMillis() <= periodStart) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(R.drawable.tu4ka);
					imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey2)), android.graphics.PorterDuff.Mode.MULTIPLY);

				}


				// End is exclusive here. Because this check comes last, the menses icon replaces
				// the pre-period dot on the start day.
				if (dc.getTimeInMillis() + 10000 >= periodStart
						&& dc.getTimeInMillis() + 10000 < periodEnd) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(R.drawable.menses);
										imageView.setColorFilter(menstruationColor, android.graphics.PorterDuff.Mode.MULTIPLY);

				}

				
			}

			// Inside the first cycleList range, extended by one day past its end, the label shows
			// whole weeks since its start in place of the cycle day.
			if (cycleList.size() > 0){
				if (dc.getTimeInMillis() + 10000 >= cycleList.get(0).start && dc.getTimeInMillis() + 10000 < cycleList.get(0).end +  86400000) {
					// 604800000 ms is one week; for example, 15 days after the start gives 2.14,
					// shown as "2".
					Float dofCycle = (dc.getTimeInMillis() + 10000 - cycleList.get(0).start ) / 604800000F;
					String sdoc =  dofCycle.intValue() + "";					
					txtDofCycle.setText(sdoc);
				} else {
			// Outside that range, predicted periods are drawn in grey, with the same checks as the
			// recorded cycles above.
			for (int i = 0; i < this.periods.size(); i++) {
					
				
							if (dc.getTimeInMillis() + 10000>= periods.get(i).start - 86400000L * 3
									&& dc.getTimeInMillis() + 10000<= periods.get(i).start) {
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageResource(R.drawable.tu4ka);
								// Only the first predicted start uses the grey2 dot.
								if (i == 0){
									imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey2)), android.graphics.PorterDuff.Mode.MULTIPLY);
								}
								else{
									imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey)), android.graphics.PorterDuff.Mode.MULTIPLY);
								}

							}


							// Unlike recorded cycles, this range includes its end, so it covers
							// periodLength days plus the boundary.
							if (periods.get(i).start <= dc.getTimeInMillis() + 10000
									&& dc.getTimeInMillis() + 10000 <= periods.get(i).start + periodLength * 1000 * 60 * 60 * 24) {
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageResource(R.drawable.menses);
								imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey)), android.graphics.PorterDuff.Mode.MULTIPLY);

							}
							
							
							Calendar c = Calendar.getInstance();
							c.setTimeInMillis(periods.get(i).start);
							// Setting DATE past the month's end rolls over into the next month.
							// With ovulationDay 14 and a start on the 1st, the fertile window runs
							// from the 11th to the 19th.
							c.set(Calendar.DATE, c.get(Calendar.DATE) + (ovulationDay - 4));
							long st = c.getTimeInMillis();

							c.setTimeInMillis(periods.get(i).start);
							c.set(Calendar.DATE, c.get(Calendar.DATE) + (ovulationDay + 4));

							long end = c.getTimeInMillis();

							if (st - 10000 <= dc.getTimeInMillis()
									&& dc.getTimeInMillis() <= end + 10000) {
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageResource(R.drawable.fertil2);
								imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey)), android.graphics.PorterDuff.Mode.MULTIPLY);

							}
							c.setTimeInMillis(periods.get(i).start);
							c.set(Calendar.DATE, c.get(Calendar.DATE)
									+ ovulationDay);

							// The predicted ovulation date is start plus ovulationDay; with the
							// defaults and a start on the 1st, this is the 15th.
							if (DateFormat.format("dd MMMM yyyy",
									c.getTimeInMillis()).equals(
									DateFormat.format("dd MMMM yyyy",
											dc.getTime()))) {
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageResource(R.drawable.ovul2);
								imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey)), android.graphics.PorterDuff.Mode.MULTIPLY);

							}


			}			
		}
			} else {
				// With no cycleList entries, the same grey predictions are drawn for every day.
				for (int i = 0; i < this.periods.size(); i++) {
					
				
							if (dc.getTimeInMillis() + 10000>= periods.get(i).start - 86400000L * 3
									&& dc.getTimeInMillis() + 10000<= periods.get(i).start) {
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageResource(R.drawable.tu4ka);
								if (i == 0){
									imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey2)), android.graphics.PorterDuff.Mode.MULTIPLY);
								}
								else{
									imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey)), android.graphics.PorterDuff.Mode.MULTIPLY);
								}

							}


							if (periods.get(i).start <= dc.getTimeInMillis() + 10000
									&& dc.getTimeInMillis() + 10000 <= periods.get(i).start + periodLength * 1000 * 60 * 60 * 24) {
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageResource(R.drawable.menses);
								imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey)), android.graphics.PorterDuff.Mode.MULTIPLY);

							}
							
							
							Calendar c = Calendar.getInstance();
							c.setTimeInMillis(periods.get(i).start);
							c.set(Calendar.DATE, c.get(Calendar.DATE) + (ovulationDay - 4));
							long st = c.getTimeInMillis();

							c.setTimeInMillis(periods.get(i).start);
							c.set(Calendar.DATE, c.get(Calendar.DATE) + (ovulationDay + 4));

							long end = c.getTimeInMillis();

							if (st - 10000 <= dc.getTimeInMillis()
									&& dc.getTimeInMillis() <= end + 10000) {
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageResource(R.drawable.fertil2);
								imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey)), android.graphics.PorterDuff.Mode.MULTIPLY);

							}
							c.setTimeInMillis(periods.get(i).start);
							c.set(Calendar.DATE, c.get(Calendar.DATE)
									+ ovulationDay);

							if (DateFormat.format("dd MMMM yyyy",
									c.getTimeInMillis()).equals(
									DateFormat.format("dd MMMM yyyy",
											dc.getTime()))) {
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageResource(R.drawable.ovul2);
								imageView.setColorFilter(Color.parseColor(context.getResources().getString(R.color.grey)), android.graphics.PorterDuff.Mode.MULTIPLY);

							}


			}			
		}

			
			
		} else {
			// Blank lead-in cells cannot be clicked or focused, and a recycled today cell loses
			// its highlight.
			gridcell.setClickable(false);
			gridcell.setFocusable(false);
			((LinearLayout) v.findViewById(R.id.main)).setBackgroundResource(R.color.white);
		}
		// Blank cells get an empty label.
		gridcell.setText(dayLabels[position]);
		String dd = dayLabels[position];
		if (dd.length() == 1) {
			dd = "0" + dd;
		}
		String mm = "" + (month.get(Calendar.MONTH) + 1);
		if (mm.length() == 1) {
			mm = "0" + mm;
		}

		return v;
	}

}
