/*
 * Draws the colour legend list. SimpleAdapter binds each row's content, then this adapter tints
 * the row's icon with a colour picked by position and applies the fragment's light font. Positions
 * 0 to 10 have fixed colours that mirror the day-menu tints, and position 3 takes its grey from a
 * colour resource.
 */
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

class LegendColorAdapter extends SimpleAdapter {

    final CalendarFragment host;

    LegendColorAdapter(CalendarFragment fragment, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        host = fragment;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
	View view = super.getView(pos, convertView, parent);

	// The colours depend only on position, so the legend's data rows must stay in this order.
	switch (pos ){
	case 0:  color=Color.parseColor("#b41d30");
		break;

	case 1:  color=Color.parseColor("#e69a42");
		break;

	case 2:  color=Color.parseColor("#e69a42");
		break;

	// The resource is read as a string and parsed, so it must be in a form Color.parseColor
	// accepts.
	case 3:  color=Color.parseColor(host.getResources().getString(R.color.grey2));
		break;

	case 4: color=Color.parseColor("#d8b39a");
		break;

	case 5: color=Color.parseColor("#4b8fa0");
		break;

	case 6: color=Color.parseColor("#e69a42");
		break;

	case 7: color=Color.parseColor("#a8efe5");
		break;

	case 8: color=Color.parseColor("#7dad66");
		break;

	case 9: color=Color.parseColor("#DB828C");
		break;

	case 10: color=Color.parseColor("#d8b39a");
		break;

	}

        ImageView icon = view.findViewById(R.id.icon);
	icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

	TextView t1 = view.findViewById(R.id.name);
	t1.setTypeface(host.lightFont);

	return view;
    }

	/**
	 * This is a field rather than a local, so a position above 10 reuses the colour from the
	 * previous getView call, or 0 if there was none.
	 */
	private int color;

}
