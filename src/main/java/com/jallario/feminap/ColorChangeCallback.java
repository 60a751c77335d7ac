/*
 * Forwards each colour reported by the colour-picker widget to SelectColor.showColorInfo, passing
 * the int colour unchanged.
 */
package com.jallario.feminap;

class ColorChangeCallback implements com.colorpicker.widget.OnColorChangedListener
  {
    final SelectColor outer;
    ColorChangeCallback(SelectColor selectColor)
      {
        outer = selectColor;
      }

    public void onColorChanged(int color)
      {
      outer.showColorInfo(color);      
      }
  }
