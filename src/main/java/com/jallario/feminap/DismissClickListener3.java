/*
 * Dismisses the add dialog without saving; the start and end dates it set stay on SetPregnancy
 * until something replaces them.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class DismissClickListener3 implements View.OnClickListener
  {
    final AddPregnancyClickListener outer;
    private final Dialog dialog;

    DismissClickListener3(AddPregnancyClickListener a, Dialog ed)
      {
        outer = a;
        dialog = ed;
      }

    public void onClick(View src)
      {
        dialog.dismiss();
      }
  }
