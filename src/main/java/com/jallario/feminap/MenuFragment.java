/*
 * Builds the main menu: a grid of nine entries, each pairing a string from menu2 with an icon.
 * MenuGridAdapter draws the grid and MenuItemClickListener handles taps. The fragment keeps the
 * font and default preferences as fields because the adapter reads them back for every cell.
 * openHoroscope turns the stored birth month and day into a sign index and opens that sign's page
 * with ACTION_VIEW.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuFragment extends Fragment {

	View rootView;
	Typeface font;
	SharedPreferences prefs;
	private GridView grid;
	final String keyText="text";
	final String keyText2="text2";
	final String keyImage="image";
	private SimpleAdapter gridAdapter;
	private HashMap<String, Object> itemMap;
	int signIndex=0;
	String[] signNames = new String[12];
	
	
	public MenuFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_collection_object,
				container, false);
		
		// Both must be set before the grid binds, since MenuGridAdapter reads font and prefs from
		// this fragment.
		font = Typeface.createFromAsset(rootView.getContext().getAssets(), "Roboto-Light.ttf");
		prefs = PreferenceManager.getDefaultSharedPreferences(rootView.getContext());
		
	    String[] from = new String[] {keyImage, keyText};
	    int[] to = new int[] {R.id.icon, R.id.label};
	    // The order matters: the index into these icons and into menu2 is the grid position that
	    // MenuItemClickListener switches on.
	    int[] images= new int[]{R.drawable.weig,R.drawable.bt,R.drawable.meas,R.drawable.bell, R.drawable.report, R.drawable.kegel,
	    		R.drawable.star, R.drawable.bio, R.drawable.settings};
	    String[] menu2 = getResources().getStringArray(R.array.menu2); 
	    List<HashMap<String, Object>> gridData = new ArrayList<HashMap<String, Object>>();
	    // menu2 needs at least nine entries, or this loop throws an index error.
	    for (int i = 0; i < 9; i++) {

	      itemMap = new HashMap<String, Object>();
	      itemMap.put(keyText, menu2[i]);
	      itemMap.put(keyImage, images[i]);
	      gridData.add(itemMap);
	    }
	    gridAdapter = new MenuGridAdapter(this, rootView.getContext(), gridData, R.layout.rowlayout, from, to);

	    grid  = (GridView) rootView.findViewById(R.id.Grid);
	    grid.setAdapter(gridAdapter);
	    grid.setOnItemClickListener(new MenuItemClickListener(this));

		return rootView;
	}

	void openHoroscope() {
		Intent intent;
		final Resources res = getResources();
	    	signNames=res.getStringArray(R.array.listStar2);
	    
			// The defaults 10 and 10 apply when no birth date is stored: f = 11*100 + 10 = 1110,
			// which falls in 1023..1121 and gives index 7.
			int m=prefs.getInt("mr",10);
			int d=prefs.getInt("dr", 10);
			// birth date encoded as (zero-based month + 1) * 100 + day
			int f=(m+1)*100+d;
			String sign="";
			if(f>=321&&f<=419) {sign=signNames[0]; signIndex=0;}
			if(f>=420&&f<=520) {sign=signNames[1]; signIndex=1;}
			if(f>=521&&f<=621) {sign=signNames[2]; signIndex=2;}
			if(f>=622&&f<=722) {sign=signNames[3]; signIndex=3;}
			if(f>=723&&f<=822) {sign=signNames[4]; signIndex=4;}
			if(f>=823&&f<=922) {sign=signNames[5]; signIndex=5;}
			if(f>=923&&f<=1022) {sign=signNames[6]; signIndex=6;}
			if(f>=1023&&f<=1121) {sign=signNames[7]; signIndex=7;}
			if(f>=1122&&f<=1221) {sign=signNames[8]; signIndex=8;}
			// This range wraps past the year end, hence the OR: both 1222..1231 and 101..119
			// select index 9.
			if(f>=1222||f<=119) {sign=signNames[9]; signIndex=9;}
			if(f>=120&&f<=218) {sign=signNames[10]; signIndex=10;}
			if(f>=219&&f<=320) {sign=signNames[11]; signIndex=11;}


		// Together the ranges cover every value of f, so sign always comes from signNames before
		// it is put into the link_horo template.
		String url = String.format(getResources().getString(R.string.link_horo), sign);

		intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		startActivity(intent);

	}

	
	
}
