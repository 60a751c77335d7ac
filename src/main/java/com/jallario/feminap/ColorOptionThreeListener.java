package com.jallario.feminap;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

class ColorOptionThreeListener implements View.OnTouchListener
  {
    final SelectColor outer;
    private final SharedPreferences.Editor editor;

    ColorOptionThreeListener(SelectColor selectColor, SharedPreferences.Editor editor)
      {
        outer = selectColor;
        this.editor = editor;
      }

    /**
     * Picks theme 1 (row c2) and commits it under "ch"; theme colours reload before the list and header
     * repaint from them. Returning false leaves the touch unconsumed.
     */
    public boolean onTouch(View v, MotionEvent event)
      {
        outer.themeIndex = 1;
        outer.highlightSelected (outer.themeIndex);
        editor.putInt("ch", outer.themeIndex);
        editor.commit();
        outer.loadThemeColors();
        outer.adapter.notifyDataSetChanged();
        outer.header.setBackgroundColor(outer.color1);
        return false;
      }
  }
