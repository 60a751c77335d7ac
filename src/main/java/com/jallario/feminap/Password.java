/*
 * Lets the user set a password and an email address kept in default shared preferences. onCreate
 * applies the stored theme, creates a preferences editor, and fills both password fields from
 * "myPass" and the email field from "myEmail", using empty text when a key is missing. It then
 * hands this activity to the save and cancel listeners.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class Password extends Activity {
	
   /**
    * Created once in onCreate; changes made through it persist only when they are applied or
    * committed.
    */
   SharedPreferences.Editor editor;
   SharedPreferences prefs;
   EditText passwordInput;
   EditText confirmInput;
   EditText  emailInput;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
	prefs = PreferenceManager.getDefaultSharedPreferences(this);
	setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
    setContentView(R.layout.password);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	  prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();
            passwordInput=(EditText)findViewById(R.id.editText1);  
            confirmInput=(EditText)findViewById(R.id.editText2);
            emailInput=(EditText)findViewById(R.id.editText3);
            passwordInput.setText(prefs.getString("myPass", ""));
            // The confirm field also starts with the stored password, so an untouched form shows
            // both fields equal.
            confirmInput.setText(prefs.getString("myPass", ""));
            emailInput.setText(prefs.getString("myEmail", ""));
        
      Button save= (Button) findViewById(R.id.save);
      Button cancel= (Button) findViewById(R.id.cancel);
      
      save.setOnClickListener(new PasswordSaveListener(this));
      cancel.setOnClickListener(new PasswordCancelListener(this));
        
	 }
}
