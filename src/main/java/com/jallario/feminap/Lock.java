/*
 * Shows a password screen before the rest of the app. onCreate styles the header and the close,
 * forg and sign buttons for the saved theme index, then checks the stored password. When none is
 * stored it opens the next screen and finishes. Otherwise the screen stays, and the sign button
 * hands the text field and prefs to PasswordCheckListener. The close and recover buttons are
 * handled by listener classes given this activity, and isNetworkAvailable reports whether a
 * network is up.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class Lock extends Activity {
	


    /**
     * False when there is no active network; otherwise true while that network is connected or
     * still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Read once here and shared by the theme checks, the password test and
		// PasswordCheckListener.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lock);
		Log.e("build", ""+Build.VERSION.SDK_INT);
		// Indexes 0 to 4 each set a header colour and a matching selector on all three buttons;
		// any other index keeps the layout's own look. Each if rereads "ch", but at most one of
		// them can match.
		if(prefs.getInt("ch", 0)==0){
	     	   
	     	   ((RelativeLayout) findViewById(R.id.header)).setBackgroundColor(Color.parseColor(getResources().getString(R.color.c1_1)));
	     	   ((Button) findViewById(R.id.close)).setBackgroundResource(R.drawable.botton_selector2);
	     	   ((Button) findViewById(R.id.forg)).setBackgroundResource(R.drawable.botton_selector2);
	     	   ((Button) findViewById(R.id.sign)).setBackgroundResource(R.drawable.botton_selector2);
	 	   }
	   	    if(prefs.getInt("ch", 0)==1){
	       	   
	       	   ((RelativeLayout) findViewById(R.id.header)).setBackgroundColor(Color.parseColor(getResources().getString(R.color.c2_1)));
	       	   ((Button) findViewById(R.id.close)).setBackgroundResource(R.drawable.botton_selector);
	       	   ((Button) findViewById(R.id.forg)).setBackgroundResource(R.drawable.botton_selector);
	       	   ((Button) findViewById(R.id.sign)).setBackgroundResource(R.drawable.botton_selector);
	   	    }
	   	    if(prefs.getInt("ch", 0)==2){
	           	   
	           	   ((RelativeLayout) findViewById(R.id.header)).setBackgroundColor(Color.parseColor(getResources().getString(R.color.c3_1)));
	           	 ((Button) findViewById(R.id.close)).setBackgroundResource(R.drawable.botton_selector3);
	           	   ((Button) findViewById(R.id.forg)).setBackgroundResource(R.drawable.botton_selector3);
	           	   ((Button) findViewById(R.id.sign)).setBackgroundResource(R.drawable.botton_selector3);
	       	   }
	   	    if(prefs.getInt("ch", 0)==3) {
	           	   
	           	   ((RelativeLayout) findViewById(R.id.header)).setBackgroundColor(Color.parseColor(getResources().getString(R.color.c4_1)));
	           	   ((Button) findViewById(R.id.close)).setBackgroundResource(R.drawable.botton_selector4);
	           	   ((Button) findViewById(R.id.forg)).setBackgroundResource(R.drawable.botton_selector4);
	           	   ((Button) findViewById(R.id.sign)).setBackgroundResource(R.drawable.botton_selector4);
	       	   }
	   	    if(prefs.getInt("ch", 0)==4){
	           	   
	           	   ((RelativeLayout) findViewById(R.id.header)).setBackgroundColor(Color.parseColor(getResources().getString(R.color.c5_1)));
	           	   ((Button) findViewById(R.id.close)).setBackgroundResource(R.drawable.botton_selector5);
	           	   ((Button) findViewById(R.id.forg)).setBackgroundResource(R.drawable.botton_selector5);
	           	   ((Button) findViewById(R.id.sign)).setBackgroundResource(R.drawable.botton_selector5);
	       	   }
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  
		// An empty stored password starts MainActivity and finishes this screen; on the first run
		// (no date "dr" saved yet) SetMenstr2 comes first and opens MainActivity itself. onCreate
		// still runs to the end, so the listeners below are attached anyway.
		String password = prefs.getString("myPass", "");	
		// An empty string is also the default, so a password never set behaves the same as one
		// stored empty.
		if(password.equals("")){
			Intent intent = new Intent(this, prefs.getInt("dr", 0) == 0 ? SetMenstr2.class : MainActivity.class);
			startActivity(intent);
			
			finish();
		}
		 ((Button) findViewById(R.id.close)).setOnClickListener(new FinishClickListener3(this));
		 
		final EditText textPassword = (EditText) findViewById(R.id.editText1);
		
		((Button) findViewById(R.id.sign)).setOnClickListener(new PasswordCheckListener(this, prefs, textPassword));
		
		((Button) findViewById(R.id.forg)).setOnClickListener(new RecoverPasswordClickListener(this));
		
	}


	
	
}
