/*
 * Cancel button handler that finishes the Password activity without saving anything.
 */
package com.jallario.feminap;

import android.view.View;

class PasswordCancelListener implements View.OnClickListener {
    final Password owner;

    PasswordCancelListener(Password owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
