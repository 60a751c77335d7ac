/*
 * Click handler that opens the EditPill screen, using the Pills activity as the context for the
 * intent.
 */
package com.jallario.feminap;

import android.content.Intent;
import android.view.View;

class AddPillListener implements View.OnClickListener {
    final Pills owner;

    AddPillListener(Pills owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startActivity(new Intent(owner, EditPill.class));
    }
}
