/*
 * Finishes the SetPregnancy activity on click; it writes nothing to the PREGPERIOD table itself.
 */
package com.jallario.feminap;

import android.view.View;

class CloseClickListener implements View.OnClickListener
  {
    final SetPregnancy outer;

    CloseClickListener(SetPregnancy a)
      {
        outer = a;
      }

    public void onClick(View src)
      {
        outer.finish();
      }
  }
