/*
 * Shows SetMenstr2's dialog with id 1 whenever the view is touched.
 */
package com.jallario.feminap;

import android.view.MotionEvent;
import android.view.View;

class ShowDialogTouchListener implements View.OnTouchListener
  {
        final SetMenstr2 outer;
        ShowDialogTouchListener(SetMenstr2 a) {
          outer = a;
          }

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1)
          {
          // onTouch runs for each touch event, such as down and up, and returning false lets the
          // view handle the touch as well.
          outer.showDialog(1);
            return false;
          }
  };
