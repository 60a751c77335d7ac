/*
 * Dismisses the edit dialog without writing; the selected id and dates stay on SetPregnancy until
 * another item is opened.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;

class EditDismissClickListener implements View.OnClickListener
  {
    final PregnancyItemClickListener outer;
    private final Dialog dialog;

    EditDismissClickListener(PregnancyItemClickListener a, Dialog ed)
      {
        outer = a;
        dialog = ed;
      }

    public void onClick(View src)
      {
        dialog.dismiss();
      }
  }
