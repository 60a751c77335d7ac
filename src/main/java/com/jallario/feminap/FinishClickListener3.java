/*
 * Closes the Lock activity when clicked, with no password check and no other activity started.
 */
package com.jallario.feminap;

import android.view.View;

class FinishClickListener3 implements android.view.View.OnClickListener {
        final Lock activity;

        FinishClickListener3(Lock lock) {
            activity = lock;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
