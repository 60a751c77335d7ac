/*
 * SimpleAdapter that lets the base class bind each row first. It then sets the Settings typeface
 * on the label view and tints the icon view, by multiply blending, with a colour chosen by theme
 * index. The index is read from preference ch on each getView call, so a changed theme shows on
 * the next rows drawn.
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

class TypefaceSimpleAdapter extends SimpleAdapter {

    final Settings settings ;

    /**
     * Holds the colour picked on the latest call. It starts at 0, and an index outside 0 to 4
     * keeps the value from the previous call.
     */
    private int color ;

    TypefaceSimpleAdapter(Settings settings0, Context context, List<? extends Map<String, ?>> data,
                          int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        settings = settings0 ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // ch values 0 to 4 select c1_2 to c5_2; for example, ch 2 gives c3_2. Each colour resource
        // is read as a string and parsed.
        if ( settings.prefs.getInt("ch", 0) == 0) {
            color = Color.parseColor(settings.getResources().getString(R.color.c1_2));
        }
        if ( settings.prefs.getInt("ch", 0) == 1) {
            color = Color.parseColor(settings.getResources().getString(R.color.c2_2));
        }
        if ( settings.prefs.getInt("ch", 0) == 2) {
            color = Color.parseColor(settings.getResources().getString(R.color.c3_2));
        }
        if ( settings.prefs.getInt("ch", 0) == 3) {
            color = Color.parseColor(settings.getResources().getString(R.color.c4_2));
        }
        if ( settings.prefs.getInt("ch", 0) == 4) {
            color = Color.parseColor(settings.getResources().getString(R.color.c5_2));
        }

        TextView textView = (TextView) view.findViewById(R.id.label);
        textView.setTypeface(settings.typeface);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        return view;
    }
}
