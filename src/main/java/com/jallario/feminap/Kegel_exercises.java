/*
 * Shows the Kegel exercise guide from a bundled HTML asset in a WebView, choosing the page by the
 * device language, with the saved theme and portrait orientation.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import java.util.Locale;

public class Kegel_exercises extends Activity {



	private SharedPreferences prefs;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The theme is set before setContentView so the inflated layout uses it.
		setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
		setContentView(R.layout.kegel_exercises);
		MainActivity.applyTypefaceRecursive(Kegel_exercises.this, findViewById(android.R.id.content));
		
		WebView webview = (WebView) findViewById(R.id.webview) ;
		Locale locale = this.getResources().getConfiguration().locale;
		// Shows the current language code as a toast.
		Toast.makeText(this.getApplicationContext(), ""+locale.getLanguage(), 3000).show();
		// Only the two-letter language code is compared, so regional variants such as es_MX share
		// a page. ru, it, es, fr and de have their own files, and every other language gets
		// kegel_en.htm.
		if ( locale.getLanguage().equals("ru")){
			webview.loadUrl("file:///android_asset/kegel_ru.htm") ;
		
		} else if ( locale.getLanguage().equals("it")){
			webview.loadUrl("file:///android_asset/kegel_it.htm") ;
		
		} else if ( locale.getLanguage().equals("es")){
			webview.loadUrl("file:///android_asset/kegel_es.htm") ;
		
		}else if(locale.getLanguage().equals("fr")) {
			webview.loadUrl("file:///android_asset/kegel_fr.htm") ;
		}else if(locale.getLanguage().equals("de")) {
			webview.loadUrl("file:///android_asset/kegel_de.htm") ;
		}else {
			webview.loadUrl("file:///android_asset/kegel_en.htm") ;
		}
		((Button) findViewById(R.id.close)).setOnClickListener(new FinishClickListener(Kegel_exercises.this));
		
	}
}
