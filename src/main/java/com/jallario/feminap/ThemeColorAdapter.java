/*
 * Draws the rows of the theme list. Each row's icon is tinted with one colour chosen from the
 * saved preference "ch", and the row's name gets the fragment's light font. Every row gets the
 * same tint, whatever its position, because the colour depends only on the preference.
 */
package com.jallario.feminap;

import static com.jallario.feminap.CalendarFragment.prefs;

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

class ThemeColorAdapter extends SimpleAdapter {

    final CalendarFragment host;

    ThemeColorAdapter(CalendarFragment owner, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        host = owner;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
	View view = super.getView(pos, convertView, parent);

	// If "ch" is unset the value is 0, which selects the first theme colour. The values 0 to 4 map
	// to resources c1_2 through c5_2.
	switch (prefs.getInt("ch", 0)){
	case 0:
		color=Color.parseColor(host.getResources().getString(R.color.c1_2));
        break;

	case 1:
		color=Color.parseColor(host.getResources().getString(R.color.c2_2));
		break;

	case 2:
		color=Color.parseColor(host.getResources().getString(R.color.c3_2));
		break;
	
	case 3:
		color=Color.parseColor(host.getResources().getString(R.color.c4_2));
		break;
    
	case 4:
		color=Color.parseColor(host.getResources().getString(R.color.c5_2));
		break;

	}

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
	// The tint is applied even when no case matched, in which case the colour comes from the
	// field.
	icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

	TextView t1 = (TextView) view.findViewById(R.id.name);
	t1.setTypeface(host.lightFont);

    return view;
    }

	/**
	 * This is a field, so a preference value outside 0 to 4 leaves the previous call's colour, or
	 * 0 before any match.
	 */
	private int color;
}
