/*
 * Compares the typed text with the password saved under myPass in the given preferences. On a
 * match it starts MainActivity with a pass extra of 1 and finishes the lock screen. Otherwise it
 * shows the text4 string resource as a toast and leaves the screen open.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class PasswordCheckListener implements android.view.View.OnClickListener {
        final Lock activity;
        private final android.content.SharedPreferences preferences;
        private final EditText passwordInput;

        PasswordCheckListener(Lock lock, android.content.SharedPreferences preferences, EditText text) {
            activity = lock;
            this.preferences = preferences;
            passwordInput = text;
        }

        @Override
        public void onClick(View view) {
            // The match is exact and case-sensitive, and neither side is trimmed.
            if (preferences.getString("myPass", "").equals(passwordInput.getText().toString())) {
                Intent intent = new Intent();
                intent.setClass(activity, com.jallario.feminap.MainActivity.class);
                intent.putExtra("pass", 1);
                activity.startActivity(intent);
                activity.finish();
            } else {
                android.widget.Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.text4),
                        3000).show();
            }
        }
    }
