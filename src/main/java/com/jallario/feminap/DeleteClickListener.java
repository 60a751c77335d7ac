/*
 * Handles the remove button of the weight edit dialog: it closes that dialog and opens a second,
 * untitled confirmation dialog in the owning screen's typeface. The confirmation's save and close
 * buttons get their own listeners. Each is handed this listener and the new dialog, and the save
 * listener also gets the list position, so the choice made there acts on the same entry.
 */
package com.jallario.feminap;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/* package */class DeleteClickListener implements View.OnClickListener {

	final EditItemClickListener adapter;
	private final int position;
	private final Dialog dialog;

	DeleteClickListener(EditItemClickListener owner2, Dialog dialog2,
			int position) {
		this.adapter = owner2;

		this.position = position;
		this.dialog = dialog2;

	}

	@Override
	public void onClick(View v) {
		// Asks first: the confirm dialog's listener deletes the WEIGHT row of entries[position].
		dialog.dismiss();
		Dialog confirm = new Dialog(adapter.owner);
		confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirm.setContentView(R.layout.delete);
		((Button) confirm.findViewById(R.id.close)).setTypeface(adapter.owner.typeface);
		((Button) confirm.findViewById(R.id.save)).setTypeface(adapter.owner.typeface);
		((TextView) confirm.findViewById(R.id.title)).setTypeface(adapter.owner.typeface);
		((TextView) confirm.findViewById(R.id.textdel)).setTypeface(adapter.owner.typeface);
		// Position is the index into owner.entries captured when the row was tapped, not a
		// database id.
		confirm.findViewById(R.id.save).setOnClickListener(new DeleteConfirmListener(this, position, confirm));
		confirm.findViewById(R.id.close).setOnClickListener(new CancelDeleteListener(this, confirm));
		confirm.show();
	}
};
