/*
 * Finishes the Setmenstr activity on click; unlike SaveSettingsClickListener2, it stores no picker
 * positions.
 */
package com.jallario.feminap;

import android.view.View;

class CloseSettingsClickListener implements View.OnClickListener
  {
    final Setmenstr outer;
    CloseSettingsClickListener(Setmenstr a) {
      outer = a;
      }

    public void onClick(View src)
      {
        outer.finish();
      }
  }
