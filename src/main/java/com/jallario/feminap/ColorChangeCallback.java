package com.jallario.feminap;

class ColorChangeCallback implements com.a.a.d
  {
    final SelectColor outer;
    ColorChangeCallback(SelectColor a)
      {
        outer = a;
      }

    /**
     * Forwards every colour value it receives to showColorInfo unchanged.
     */
    public void a(int color)
      {
      outer.showColorInfo(color);      
      }
  }
