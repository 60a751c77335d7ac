/*
 * Starts the password recovery request only when the Lock activity reports a network is available.
 * Otherwise it shows the check string as a toast and closes the lock screen.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.Toast;

class RecoverPasswordClickListener implements android.view.View.OnClickListener {
        final Lock activity;

        RecoverPasswordClickListener(Lock lock) {
            activity = lock;
        }

        @Override
        public void onClick(View view) {
            if (activity.isNetworkAvailable()) {
                new PasswordRecoveryTask(activity).execute();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.check),
                        Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }
    }
