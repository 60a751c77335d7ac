/*
 * Renders the rows of the day menu list. SimpleAdapter binds the icon and the two labels from the
 * row maps. This adapter then sets the fonts and tints each icon by position, reading the period
 * span and selectedDay through menu.owner.owner. The colours for rows 5 and 6 repeat the span test
 * that DayMenuItemClick used to choose those rows, so each tint matches the row's meaning.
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

class DayMenuAdapter extends SimpleAdapter {

    final DayMenuItemClick menu;

    DayMenuAdapter(DayMenuItemClick owner, Context context, List<? extends Map<String,?>> data,
						  int resource, String[] from, int[] to ) {
	super( context, data, resource, from, to );
        menu = owner;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
	int color;
	// SimpleAdapter fills the labels and icon from the row's map before they are styled.
	View view = super.getView(pos, convertView, parent);

    TextView t1 = view.findViewById( R.id.label );
	t1.setTypeface(menu.owner.owner.boldFont);

    TextView t2 = view.findViewById( R.id.label2 );
	t2.setTypeface(menu.owner.owner.lightItalicFont);

	// Each colour keys on the row position, so it stays correct only while the row order in
	// DayMenuItemClick is unchanged.
	switch ( pos ) {
	case 0: color = Color.parseColor("#d8b39a"); break;
	case 1: color = Color.parseColor("#7dad66"); break;
	case 2: color = Color.parseColor("#4b8fa0"); break;
	case 3: color = Color.parseColor("#DB828C");  break;
	case 4: color = Color.parseColor("#e69a42"); break;
	// Inside the period span, row 5 is flow intensity and gets the red tint. Outside it, row 5 is
	// mucus and gets the pale tint.
	case 5: if ((menu.owner.owner.periodStart <= menu.owner.owner.selectedDay+10000) && menu.owner.owner.periodEnd>menu.owner.owner.selectedDay+10000){
			color = Color.parseColor("#b41d30");} else {color = Color.parseColor("#a8efe5");} break;
	// Inside a period, row 6 is help, which gets the same colour as the default. Outside one, row
	// 6 is the ovulation toggle.
	case 6: if ((menu.owner.owner.periodStart <= menu.owner.owner.selectedDay+10000) && menu.owner.owner.periodEnd>menu.owner.owner.selectedDay+10000){
		color = Color.parseColor("#d8b39a");} else {color = Color.parseColor("#e69a42");} break;
	// This covers position 7, the help row that appears only in the eight-row list outside a
	// period.
	default: color = Color.parseColor("#d8b39a"); break;
	}

        ImageView icon = (ImageView) view.findViewById( R.id.icon );

	// MULTIPLY tints the drawable's pixels with the colour rather than replacing them.
	icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

	return view;
    }
}
