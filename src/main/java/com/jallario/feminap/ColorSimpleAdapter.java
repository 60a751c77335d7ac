/*
 * Extends SimpleAdapter to tint each row's icon by its position after the base class has bound the
 * row's data.
 */
package com.jallario.feminap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class ColorSimpleAdapter extends SimpleAdapter
  {
    final SelectColor outer;

    ColorSimpleAdapter(SelectColor selectColor, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to)
      {
        super(context, data, resource, from, to);
        outer = selectColor;
      }

    public View getView(int position, View convertView, ViewGroup parent)
      {
        View v = super.getView(position, convertView, parent);

        // Rows 0 to 2 take color2 and the rest take pendingColor; MULTIPLY scales the icon's own
        // pixel colours by the tint.
        if((position == 0)||(position == 1)||(position == 2))
          ((ImageView) v.findViewById(R.id.icon)).setColorFilter(outer.color2, PorterDuff.Mode.MULTIPLY);
        else
          ((ImageView) v.findViewById(R.id.icon)).setColorFilter(outer.pendingColor, PorterDuff.Mode.MULTIPLY);

        // Row 10 first gets pendingColor from the else branch and is then overwritten with grey2,
        // so this check must stay after the if-else.
        if (position == 10)
          ((ImageView) v.findViewById(R.id.icon)).setColorFilter(Color.parseColor(outer.getResources().getString(R.color.grey2)), PorterDuff.Mode.MULTIPLY);

        return v;		
      }
  }
