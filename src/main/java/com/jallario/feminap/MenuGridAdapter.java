package com.jallario.feminap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Menu grid adapter that tints every icon with the colour scheme set in "ch".
 */
class MenuGridAdapter extends SimpleAdapter {
	final MenuFragment fragment;

	MenuGridAdapter(MenuFragment fragment, Context context,
			List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int color = 0;
		View v = super.getView(position, convertView, parent);
		// "ch" values 0 to 4 select a colour. Any other value leaves color at 0 as the multiply
		// colour. The colour resource is read as a string, so it must be in a form that
		// Color.parseColor accepts, or it throws.
		if (fragment.prefs.getInt("ch", 0) == 0)
			color = Color.parseColor(fragment.getResources().getString(R.color.c1_2));
		if (fragment.prefs.getInt("ch", 0) == 1)
			color = Color.parseColor(fragment.getResources().getString(R.color.c2_2));
		if (fragment.prefs.getInt("ch", 0) == 2)
			color = Color.parseColor(fragment.getResources().getString(R.color.c3_2));
		if (fragment.prefs.getInt("ch", 0) == 3)
			color = Color.parseColor(fragment.getResources().getString(R.color.c4_2));
		if (fragment.prefs.getInt("ch", 0) == 4)
			color = Color.parseColor(fragment.getResources().getString(R.color.c5_2));
		((TextView) v.findViewById(R.id.label)).setTypeface(fragment.font);
		((ImageView) v.findViewById(R.id.icon)).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		return v;
	}
}
