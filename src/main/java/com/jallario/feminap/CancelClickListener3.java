/*
 * Finishes the SetMenstr2 activity on click; nothing is written to preferences first.
 */
package com.jallario.feminap;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener
  {
    final SetMenstr2 outer;
    CancelClickListener3(SetMenstr2 a)
      {
        outer = a;
      }

    public void onClick(View src)
      {
        outer.finish();
      }
  }
