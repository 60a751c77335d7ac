package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Edits the password and email kept in default SharedPreferences under "myPass" and "myEmail".
 */
public class Password extends Activity {
	
   SharedPreferences.Editor editor;
   SharedPreferences prefs;
   EditText idpass1;
   EditText idpass2;
   EditText  idemail;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
	prefs = PreferenceManager.getDefaultSharedPreferences(this);
	setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
    setContentView(R.layout.password);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	  prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The editor is kept in a field. Nothing reaches the preferences until an edit is applied
		// or committed.
		editor = prefs.edit();
            idpass1=(EditText)findViewById(R.id.editText1);  
            idpass2=(EditText)findViewById(R.id.editText2);
            idemail=(EditText)findViewById(R.id.editText3);
            idpass1.setText(prefs.getString("myPass", ""));
            // Both password fields start with the same stored value, or empty when none is stored.
            idpass2.setText(prefs.getString("myPass", ""));
            idemail.setText(prefs.getString("myEmail", ""));
        
      Button save= (Button) findViewById(R.id.save);
      Button cancel= (Button) findViewById(R.id.cancel);
      
      save.setOnClickListener(new PasswordSaveListener(this));
      cancel.setOnClickListener(new PasswordCancelListener(this));
        
	 }
}
