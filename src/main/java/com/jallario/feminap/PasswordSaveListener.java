/*
 * Saves the e-mail and password typed on the Password screen through its preferences editor, then
 * finishes the screen. The password must equal its confirmation and the e-mail must not be empty;
 * otherwise a toast is shown and the screen stays open.
 */
package com.jallario.feminap;

import android.view.View;
import android.widget.Toast;

class PasswordSaveListener implements View.OnClickListener {
    final Password owner;

    PasswordSaveListener(Password owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The match is checked first, so mismatched passwords with an empty e-mail show only the
        // mismatch message.
        if (owner.passwordInput.getText().toString().equals(owner.confirmInput.getText().toString())) {
            if (owner.emailInput.getText().toString().equals("")) {
                Toast.makeText(owner.getBaseContext(), "Please enter the E-mail", 3000).show();
            } else {
                owner.editor.putString("myEmail", owner.emailInput.getText().toString());
                owner.editor.putString("myPass", owner.passwordInput.getText().toString());
                owner.editor.commit();
                owner.finish();
            }
        } else {
            Toast.makeText(owner.getBaseContext(), owner.getResources().getString(R.string.text3), 3000).show();
        }
    }
}
