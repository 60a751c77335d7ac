/*
 * Runs a timed exercise screen for one day, whose time arrives in the "put" extra. onCreate reads
 * that day's FISHKI row to show the reps already done and shows the timec, timer and reps settings
 * from preferences. It also prepares a single-thread scheduler and a self-reposting runnable that
 * sends a tick count to handler once a second. The start, info, close, reps and settings controls
 * are each handled by a listener class given this activity, and onStop closes the database opened
 * here.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class Exercises extends Activity {


    Handler handler = new TimerHandler(this);

    Calendar calendar = Calendar.getInstance();;

    /**
     * FIEL1 of the day's FISHKI row, or 0 when the day has none; todayCount starts from the same
     * value.
     */
    int repsToday;
    Button startButton;




    SQLiteDatabase database;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    

    
    int  setCount = 0;
    int  pauseCount = 0;
    int  holdCount = 0;

    
    
  

    Float progress = 0f;

    

    int elapsedSeconds;
    int remainingSeconds;
    int todayCount;
    

    int phase=0;
    Runnable runnable;
    
    boolean  running=true;
    boolean paused=true;
 

    ScheduledExecutorService scheduler;
    /** Run by the scheduler once a second while the timer is started. */
    Runnable timerTask = new TimerTickTask(this);
    
    ProgressWheel progressWheel;
    int ticks=0;
    int tickCount=0;
    private Cursor cursor;
    private Locale locale;
    TextView digitsView;
    TextView textView;
    static long dayStartMillis;
	/**
	 * Starts as the "id" extra and is replaced by the id of the day's FISHKI row when one exists.
	 */
	long exerciseId;
    
        @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

			
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setTheme is only called for a nonzero index, so index 0 keeps the activity's default
        // theme.
        int chIndex=prefs.getInt("ch", 0);
      if ((chIndex != 0)){
          setTheme(ThemeResolver.getThemeResource(chIndex));
      }
		
	
		

		setContentView(R.layout.exercises);
		MainActivity.applyTypefaceRecursive(Exercises.this, findViewById(android.R.id.content));

		
		// getExtras returns null for an intent without extras, so the caller has to supply "put"
		// and "id".
		Bundle extras = getIntent().getExtras();
 	    dayStartMillis = extras.getLong("put");
        this.exerciseId = extras.getLong("id");

		this.locale = getResources().getConfiguration().locale;

		Calendar calSmall=Calendar.getInstance();
		calSmall.setTimeInMillis(dayStartMillis);

		// Date's year argument counts from 1900, hence the subtraction; the two bounds cover
		// 00:00:00 to 23:59:59 local time on the day of "put".
		Date dayStart = new Date(calSmall.get(Calendar.YEAR)-1900,
				calSmall.get(Calendar.MONTH),
				calSmall.get(Calendar.DAY_OF_MONTH),0,0,0);
		Date dayEnd=new Date(calSmall.get(Calendar.YEAR)-1900,
				calSmall.get(Calendar.MONTH),
				calSmall.get(Calendar.DAY_OF_MONTH),23,59,59);
		// dayStartMillis is narrowed to one second past that midnight; being static, the new value
		// is shared by every instance of this class.
		dayStartMillis = new Date(calSmall.get(Calendar.YEAR)-1900,
				calSmall.get(Calendar.MONTH),
				calSmall.get(Calendar.DAY_OF_MONTH),0,0,1).getTime();

		database = new FeminapDatabaseHelper(Exercises.this).getWritableDatabase();
		cursor = database.query("FISHKI", null,
				"( DAT BETWEEN ? AND ? ) ", new String[]{
						""+dayStart.getTime(),
						""+dayEnd.getTime() },
				null, null, null);
		// If several rows fall within the day, only the first one returned is used.
		if (cursor.moveToFirst()) {
			exerciseId = cursor.getLong(cursor.getColumnIndex("id"));
			Log.e("id", ""+exerciseId);
			this.repsToday = cursor.getInt(cursor.getColumnIndex("FIEL1"));
			Log.e("rep", ""+repsToday);
		} else {
			this.repsToday = 0;
		}
		cursor.close();
		cursor.close();

		progressWheel = (ProgressWheel) findViewById(R.id.progressBarTwo);
		digitsView= (TextView) findViewById(R.id.digi);

        ((Button) findViewById(R.id.info)).setOnClickListener(new OpenKegelExercisesListener(Exercises.this));
		((Button) findViewById(R.id.close)).setOnClickListener(new FinishExercisesListener(Exercises.this));
		((TextView) findViewById(R.id.tod)).setOnClickListener(new RepsDialogListener(Exercises.this));
        ((ImageView) findViewById(R.id.idlist)).setOnClickListener(new SettingsDialogClickListener(Exercises.this));

		TextView iddiary;
		iddiary = (TextView) findViewById(R.id.iddiary);

		textView = (TextView) findViewById(R.id.text);



		digitsView.setText("0");

		TextView inf;
		inf=(TextView) findViewById(R.id.inf);
		// Shows the timec and timer seconds and the reps count, with defaults 2, 2 and 10 when
		// unset.
		inf.setText(getResources().getString(R.string.sq)+": "+prefs.getInt("timec", 2)+"s; \n"+
				getResources().getString(R.string.rel)+": "+prefs.getInt("timer", 2)+"s; \n"+
				getResources().getString(R.string.reps2)+": "+prefs.getInt("reps", 10));

        String todayText = getResources().getString(R.string.today2)+" "+  repsToday+" "+
                getResources().getString(R.string.reps);

		TextView tod = (TextView) findViewById(R.id.tod);
		SpannableString spanString = new SpannableString(todayText);
		// All three spans cover the whole text, so the line is underlined, bold and italic
		// throughout.
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanString.length(), 0);
		spanString.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, spanString.length(), 0);
		tod.setText(spanString);
		
		todayCount = repsToday;
		
		prefsEditor=prefs.edit();


		 scheduler = Executors.newSingleThreadScheduledExecutor();
		
		 // Ticks once a second and reports the tick count to the handler
		 runnable =new  Runnable(){
	      	 public void run(){
	      		
	          		// Reposting comes first, so each run schedules the next one a second later
	          		// through handler.
	          		handler.postDelayed(runnable,1000);
	          		tickCount++;
	      		     // The message has what 0 and arg1 set to the running tick count, e.g. 3 on
	      		     // the third run.
	      		     handler.sendMessage(Message.obtain(handler,0, tickCount, 0, null));
	      		    
	      		 }
	            
	      };

			startButton=(Button) findViewById(R.id.start);
			startButton.setOnClickListener(new StartStopClickListener(Exercises.this));




	}
	
 
  
        @Override
        protected void onStop() {
        	// Closes the connection opened in onCreate whenever the activity stops.
        	database.close();
        	
        	super.onStop();
        }



}
