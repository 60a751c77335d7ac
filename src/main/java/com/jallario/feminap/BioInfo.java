/*
 * Shows three fixed headings, each followed by its explanatory text from string resources, in the
 * chosen theme and font, with a close button handled by FinishBioInfoListener.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class BioInfo extends Activity {
	/** Called when the activity is first created. */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Removing the title bar and calling setTheme must both happen before setContentView to
		// take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(ThemeResolver.getThemeResource(sharedPreferences.getInt("ch", 0)));

		setContentView(R.layout.bioinfo);
		MainActivity.applyTypefaceRecursive(this, findViewById(android.R.id.content));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 

		TextView tinfo= (TextView) findViewById(R.id.tinfo);
		TextView tinfo2= (TextView) findViewById(R.id.tinfo2);
		
		TextView tinfo3= (TextView) findViewById(R.id.tinfo3);
		TextView tinfo4= (TextView) findViewById(R.id.tinfo4);
		
		TextView tinfo5= (TextView) findViewById(R.id.tinfo5);
		TextView tinfo6= (TextView) findViewById(R.id.tinfo6);

		// Pairs run heading then text: intel with btext1, emo with btext2, fiz with btext3.
		tinfo.setText(getResources().getString(R.string.intel));
		tinfo2.setText(getResources().getString(R.string.btext1));
		
		tinfo3.setText(getResources().getString(R.string.emo));
		tinfo4.setText(getResources().getString(R.string.btext2));

		tinfo5.setText(getResources().getString(R.string.fiz));
		tinfo6.setText(getResources().getString(R.string.btext3));
				
		final Button close = (Button) findViewById(R.id.close);
		close.setOnClickListener(new FinishBioInfoListener(this));
		
	}
}
