/*
 * List adapter whose rows show the given strings on a coloured background. Position n reads colour
 * resource colors[n] as a string through the Settings resources and parses it with
 * Color.parseColor.
 */
package com.jallario.feminap;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class ColorArrayAdapter extends ArrayAdapter<String> {

    final Settings settings ;

    private final int[] colors;

    ColorArrayAdapter(Settings settings0, Context context, int resource, String[] objects, int[] color) {
        super(context,resource, objects);
        settings = settings0 ;
        colors = color ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // colors needs at least as many entries as objects, or this index fails for the later
        // rows.
        view.setBackgroundColor(Color.parseColor(settings.getResources().getString(colors[position])));
        return view;
    }
}
