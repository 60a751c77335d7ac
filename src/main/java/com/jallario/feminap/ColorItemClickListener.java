/*
 * Opens SelectColor's colour picker, seeded with the same colour that ColorSimpleAdapter uses to
 * tint that row's icon.
 */
package com.jallario.feminap;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener
  {
    final SelectColor outer;
    ColorItemClickListener(SelectColor selectColor) {
      outer = selectColor;
      }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
      {
        // Positions 0 to 2 start from color2, position 10 from the grey2 resource, and every other
        // position from pendingColor, matching the adapter's tinting case by case.
        switch (position)
          {
            case 10:
              outer.showColorPicker(Color.parseColor(outer.getResources().getString(R.color.grey2)));
              break;
            case 0:
            case 1:
            case 2:
              outer.showColorPicker(outer.color2);
              break;
            default:
              outer.showColorPicker(outer.pendingColor);
              break;
          }
      }
  }
