package com.jallario.feminap;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

class ColorOptionFiveListener implements View.OnTouchListener
  {
    final SelectColor outer;
    private final SharedPreferences.Editor editor;

    ColorOptionFiveListener(SelectColor selectColor, SharedPreferences.Editor editor)
      {
        outer = selectColor;
        this.editor = editor;
      }

    /**
     * Picks theme 3 (row c4) and commits it under "ch"; theme colours reload before the list and header
     * repaint from them. Returning false leaves the touch unconsumed.
     */
    public boolean onTouch(View v, MotionEvent event)
      {
        outer.themeIndex = 3;
        outer.highlightSelected (outer.themeIndex);
        editor.putInt("ch", outer.themeIndex);
        editor.commit();
        outer.loadThemeColors();
        outer.adapter.notifyDataSetChanged();
        outer.header.setBackgroundColor(outer.color1);
        return false;
      }
  }
